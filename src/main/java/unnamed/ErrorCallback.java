/*
 * Callback that takes an Error; the implementations here treat null as continue.
 */
package unnamed;

import com.callalin.platform.store.billing.Error;

public abstract interface ErrorCallback
{
    public abstract void handleError(Error error);
}
