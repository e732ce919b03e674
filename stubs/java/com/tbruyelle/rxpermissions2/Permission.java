// Stand-in for RxPermissions' Permission: the system's answer for one permission.
package com.tbruyelle.rxpermissions2;

public class Permission {

    public final boolean granted;

    public Permission(boolean granted) {
        this.granted = granted;
    }
}
