/*
 * Each check returns normally or throws the store's exception type with a message naming the
 * argument or the requirement. The permission checks read the app's own package info. They pass
 * only when the manifest's requested permissions contain the exact name.
 */
package com.callalin.platform.store.internal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.callalin.platform.store.NexonStore;
import com.callalin.platform.store.NexonStoreException;

import java.util.Arrays;

/**
 * Argument and setup checks of the store; each throws NexonStoreException.
 */
public class Validate {

    private static final String BILLING_PERMISSION = "com.android.vending.BILLING";

    public static void notNull(Object arg, String name) {
        if (arg == null) {
            throw new NexonStoreException("Argument '" + name + "' cannot be null");
        }
    }

    public static void hasInternetPermissions(Context context) {
        hasPermission(context, Manifest.permission.INTERNET);
    }

    public static void hasBillingPermission(Context context) {
        hasPermission(context, BILLING_PERMISSION);
    }

    public static void isInitialized() {
        if (!NexonStore.isInitialized()) {
            throw new NexonStoreException("The store has not been initialized. Call NexonStore.initialize first.");
        }
    }

    private static void hasPermission(Context context, String permission) {
        // A null context fails as a null argument before any lookup.
        notNull(context, "context");
        try {
            String[] requested = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            // A package with no requested permissions gives a null array, which fails like an
            // absent name.
            if (requested != null && Arrays.asList(requested).contains(permission)) {
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // reported below
        }
        // A missing package, a null list and an absent name all end at this one throw.
        throw new NexonStoreException("The manifest must request the permission " + permission + ".");
    }
}
