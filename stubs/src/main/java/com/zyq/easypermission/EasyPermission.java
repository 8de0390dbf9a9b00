// Stand-in for the maker's permission library (com.zyq.easypermission), not fetched: a permission
// request. The app only keeps fields of this type and makes no request through it.
package com.zyq.easypermission;

public class EasyPermission {
}
