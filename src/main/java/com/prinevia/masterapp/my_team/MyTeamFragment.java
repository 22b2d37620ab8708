/*
 * Empty support-library fragment with no layout or logic.
 */
package com.prinevia.masterapp.my_team;

import android.support.v4.app.Fragment;

public class MyTeamFragment extends Fragment {
}
