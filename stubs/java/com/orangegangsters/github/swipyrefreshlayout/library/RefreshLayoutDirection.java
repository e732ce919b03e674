// Stand-in for swipy's RefreshLayoutDirection: which end of the list a RefreshLayout pull came from.
package com.orangegangsters.github.swipyrefreshlayout.library;

public enum RefreshLayoutDirection {
    TOP,
    BOTTOM
}
