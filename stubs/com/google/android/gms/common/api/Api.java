/* Stand-in for Google Play services, which no registry here serves: only the members this app calls. */
package com.google.android.gms.common.api;

public class Api<O> {
}
