/*
 * Links each view field of a BindBankActivity to the view with its id under a given root, and
 * later clears those links. The constructor looks up all eleven ids. The Utils.findRequired
 * lookups fail straight away if a view is missing or, for the typed lookups, of the wrong class.
 * unbind sets every field and the stored target to null.
 */
package com.zenbevio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lygj.R;

public class BindBankActivity_ViewBinding<T extends BindBankActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A null value marks bindings that have already
     * been cleared.
     */
    protected T target;
    
    @UiThread
    public BindBankActivity_ViewBinding(T target, View source) {
        this.target = target;
        
        target.jump_btn = Utils.findRequiredViewAsType(source, R.id.jump_btn, "field 'jump_btn'", Button.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.ll_title_text, "field 'mTitle'", TextView.class);
        // Looked up as a TextView to match the field's declared type, even though the name field
        // is read as editable text elsewhere.
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mIdNo = Utils.findRequiredViewAsType(source, R.id.idno, "field 'mIdNo'", EditText.class);
        target.mBankNo = Utils.findRequiredViewAsType(source, R.id.bankno, "field 'mBankNo'", EditText.class);
        target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
        target.mBindName = Utils.findRequiredViewAsType(source, R.id.bind_name, "field 'mBindName'", TextView.class);
        target.mBindCardNo = Utils.findRequiredViewAsType(source, R.id.bind_cardno, "field 'mBindCardNo'", TextView.class);
        target.mBindBank = Utils.findRequiredViewAsType(source, R.id.bind_bank, "field 'mBindBank'", TextView.class);
        // The two panels use the untyped lookup, so any View class is accepted here.
        target.mLayoutNoBind = Utils.findRequiredView(source, R.id.layout_no_bind, "field 'mLayoutNoBind'");
        target.mLayoutHasBind = Utils.findRequiredView(source, R.id.layout_has_bind, "field 'mLayoutHasBind'");
    }
    
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        target.jump_btn = null;
        target.mTitle = null;
        target.mName = null;
        target.mIdNo = null;
        target.mBankNo = null;
        target.mTvBack = null;
        target.mBindName = null;
        target.mBindCardNo = null;
        target.mBindBank = null;
        target.mLayoutNoBind = null;
        target.mLayoutHasBind = null;
        
        // Dropping the reference lets the activity be collected, and it arms the double-unbind
        // check above.
        this.target = null;
    }
}
