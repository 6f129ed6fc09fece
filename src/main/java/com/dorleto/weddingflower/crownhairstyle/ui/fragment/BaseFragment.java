/*
 * A common base fragment that adds nothing to Fragment; BaseActivityTest's fragments extend it.
 */
package com.dorleto.weddingflower.crownhairstyle.ui.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
