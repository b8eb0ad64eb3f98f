/*
 * Declares the two hooks each main-screen page implements: prepare, and handleBack for the Back
 * key.
 */
package com.callenia.apk.manager.ui.fragment;

import android.support.v4.app.Fragment;

/** A content page of the main screen. */
public abstract class BaseFragment extends Fragment {
    public abstract void prepare();

    /** @return true when the fragment consumed Back. */
    public abstract boolean handleBack();
}
