/*
 * Shows the failed serial lookup's error text as a short toast, reaching the activity through the
 * parent listener.
 */
package unnamed;

import android.widget.Toast;

import kr.co.callalin.toy.api.result.NXToyResult;

class GetNexonSNErrorToast implements Runnable {
    final GetNexonSNRequestListener parent;
    final NXToyResult result;

    GetNexonSNErrorToast(GetNexonSNRequestListener parent, NXToyResult result) {
        this.parent = parent;
        this.result = result;
    }
    
    @Override
    public void run() {
        // It is posted through runOnUiThread.
        Toast.makeText(parent.activity, result.errorText, Toast.LENGTH_SHORT).show();
    }
}
