package com.lygj.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the rows (mData), the context and inflater (set when attached to a RecyclerView), the row being bound
 * (mItem, set before every bind, also for subclasses that override onBindViewHolder(VH, int)), and reports
 * row taps to the OnItemClickListener. Subclasses create and bind rows either through the hooks
 * onCreateHolder/onBindHolder or by overriding RecyclerView's own methods.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    protected List<T> mData = new ArrayList<>();
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected T mItem;
    private OnItemClickListener onItemClickListener;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return (VH) onCreateHolder(parent, viewType);
    }

    /** Creates a row; subclasses not overriding onCreateViewHolder override this. */
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("override onCreateHolder or onCreateViewHolder");
    }

    @Override
    public void onBindViewHolder(final VH holder, int position, List<Object> payloads) {
        mItem = mData.get(position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = holder.getAdapterPosition();
                    if (p != RecyclerView.NO_POSITION && onItemClickListener != null) onItemClickListener.onItemClick(v, p);
                }
            });
        }
        onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindHolder(holder, position);
    }

    /** Binds mItem to a row; subclasses not overriding onBindViewHolder override this. */
    protected void onBindHolder(VH holder, int position) {
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        if (list != null) mData.addAll(list);
        notifyDataSetChanged();
    }

    public void setItems(List<T> list) {
        mData = list != null ? new ArrayList<>(list) : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
