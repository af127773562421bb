// Stand-in for Google Play services' Result: a call's outcome carrying its Status.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
