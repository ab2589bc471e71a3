package com.lygj.base;

import java.util.List;

public interface PermissionCallback {

    void onPermissionGranted();

    /**
     * @param isAlwaysDeniedPermission true when the user chose not to be asked again
     */
    void onPermissionDenied(List<String> deniedPermissions, boolean isAlwaysDeniedPermission);
}
