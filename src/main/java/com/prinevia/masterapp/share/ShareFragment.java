/*
 * Empty support-library fragment that declares nothing beyond Fragment.
 */
package com.prinevia.masterapp.share;

import android.support.v4.app.Fragment;

public class ShareFragment extends Fragment {
}
