package com.obmetia.iov.driver.interfaces;

/**
 * An adapter with a bottom row that shows once the last page is reached.
 */
public interface AdapterBottomInterface {
    void showBottomLayout();

    void hideBottomLayout();
}
