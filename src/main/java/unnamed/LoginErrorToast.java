package unnamed;

import android.widget.Toast;

import kr.co.callalin.toy.api.result.NXToyResult;

class LoginErrorToast implements Runnable {
    final LoginRequestListener parent;
    final NXToyResult result;

    LoginErrorToast(LoginRequestListener parent, NXToyResult result) {
        this.parent = parent;
        this.result = result;
    }
    
    @Override
    public void run() {
        // A long toast, longer than the serial lookup's short one.
        Toast.makeText(parent.activity, result.errorText, Toast.LENGTH_LONG).show();
    }
}
