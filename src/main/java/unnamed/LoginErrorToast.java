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
        // Duration 1 is Toast.LENGTH_LONG, longer than the serial lookup's short toast.
        Toast.makeText(parent.activity, result.errorText, 1).show();
    }
}
