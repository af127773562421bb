/*
 * Shows a grid of login-provider icons from which the user picks an account to change to or link,
 * then reacts to the outcome. The constructor picks the title from the inherited loginType.
 * onCreate inflates the layout, builds the views and registers changeAccountListener with
 * npAccount, and onStop unregisters it. loadLoginTypes fills two parallel lists from the saved
 * membership JSON, and buildIconRows lays them out in rows, tagging each icon with its login type.
 * A tap calls npAccount.changeAccount, and the listener classes call back through the static entry
 * points to recover the user, show errors, resolve an already logged-in user or confirm success.
 */
package kr.co.callalin.toy.android.ui.auth.accountmenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callalin.npaccount.R;

import java.util.ArrayList;

import kr.co.callalin.mdev.android.util.NXGraphicUtil;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.npaccount.pref.NPCommonPrefCtl;
import kr.co.callalin.toy.android.ui.auth.util.NXToyLoginUIUtil;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChangeDialogLoginResultListener;
import unnamed.ChangeDialogNoOpClickListener;
import unnamed.ChangeDialogResultListener;
import unnamed.ChangeDialogViewClickListener;
import unnamed.IntegerListTypeToken3;
import unnamed.OpenUriDialogClickListener;
import unnamed.ResultConfirmClickListener;

public class NPAccountMenuChangeDialog extends NXCustomDialog {

    private LinearLayout loginIconContainer;

    private TextView linkAccountDesc;

    /**
     * Icon drawable ids, index-aligned with loginTypes: entry i of each list belongs to the same
     * icon, and loadLoginTypes clears and refills both together.
     */
    private ArrayList<Integer> iconResIds = new ArrayList<Integer>();

    private ArrayList<Integer> loginTypes = new ArrayList<Integer>();

    /**
     * Icons per row. buildIconRows sets it to 3 for three or fewer icons or for exactly six;
     * otherwise it keeps this 4.
     */
    private int columnCount = 4;

    /**
     * The same instance is registered in onCreate, unregistered in onStop, and passed to
     * changeAccount and resolveAlreadyLoginedUser, so results of all these calls reach it.
     */
    private NPListener changeAccountListener = new ChangeDialogResultListener(this);

    private String menuTitle;

    /**
     * Passed only to npAccount.recoverUser.
     */
    private NPListener recoverUserListener		= new ChangeDialogLoginResultListener(this);

    // Entry points used by the listener classes.
    public static void callRecoverUser(NPAccountMenuChangeDialog dialog) {
        dialog.recoverUser();
    }

    public static void callLoginIconClick(NPAccountMenuChangeDialog dialog, View view) {
        dialog.onLoginIconClick(view);
    }

    public static void callShowChannelingError(NPAccountMenuChangeDialog dialog, NXToyResult result) {
        dialog.showChannelingError(result);
    }

    public static void callResolveAlreadyLoggedInUser(NPAccountMenuChangeDialog dialog) {
        dialog.resolveAlreadyLoggedInUser();
    }

    public static void callShowLoginSuccess(NPAccountMenuChangeDialog dialog, NXToyResult result) {
        dialog.showLoginSuccess(result);
    }

    public NPAccountMenuChangeDialog(Activity activity, NPListener npListener) {

        super(activity, npListener);

        // The title depends on the login type inherited from the base dialog: 9999 gets the
        // link-account text, and every other value gets the change-account text.
        if (loginType == 9999) {
            menuTitle = localeManager.getString(R.string.npres_account_menu_link_account_btn);

        } else {
            menuTitle = localeManager.getString(R.string.npres_account_menu_change_account_btn);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must be set before setFrame and initViews, which look up views in it.
        setContentView(R.layout.account_menu_change_account);

        setFrame();

        initViews();

        setOnClickListener();

        // Registered after the views exist; onStop removes this same instance.
        npAccount.registerResultListener(changeAccountListener);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

        // While a change is in progress, back does not reopen the main menu; otherwise a new
        // NPAccountMenuDialog is shown.
        if(isProcessing) return;

        NPAccountMenuDialog dialog = new NPAccountMenuDialog(mActivity, listener);

        dialog.show();
    }

    @Override
    public void onBackBtnClick() {

        super.onBackBtnClick();

    }

    @Override
    public void onCloseBtnClick() {

        super.onCloseBtnClick();

    }

    private void initViews() {

        setTitle(menuTitle);

        loginIconContainer	= (LinearLayout)findViewById(R.id.account_menu_login_icon);

        linkAccountDesc		= (TextView) 	findViewById(R.id.account_menu_link_account_desc);

        String desc = null;

        // Both 9998 and every type other than 9999 get the common description; only 9999 gets the
        // guest string.
        if(loginType == 9998){
            desc = localeManager.getString(R.string.npres_account_menu_link_account_common);
        }else if(loginType == 9999){
            desc = localeManager.getString(R.string.npres_account_menu_link_account_guest);
        }else{
            desc = localeManager.getString(R.string.npres_account_menu_link_account_common);
        }

        linkAccountDesc.setText(desc);

        // textColor is optional; when set, it must be a string that Color.parseColor accepts, or
        // parseColor throws.
        if(NXStringUtil.isNotNull(textColor)) linkAccountDesc.setTextColor(Color.parseColor(textColor));

        // Icons are loaded before the rows are built, because buildIconRows reads both lists.
        loadLoginTypes();

        buildIconRows();

    }

    @Override
    protected void setOnClickListener() {

        super.setOnClickListener();
    }

    @Override
    public void onStop() {

        // Unregisters the listener added in onCreate, then dismisses the dialog.
        npAccount.unregisterResultListener(changeAccountListener);

        super.dismiss();
    }

    private void loadLoginTypes() {

        iconResIds.clear();

        loginTypes.clear();

        ArrayList<Integer> useLoginTypes = null;

        NPCommonPrefCtl pref = NPCommonPrefCtl.getInstance();

        if (pref != null) {

            String useTypesString = pref.getUseMemberships();

            if (NXStringUtil.isNotNull(useTypesString)) {

                // The preference holds a JSON array parsed into a list of integers; if the
                // preference is empty or the manager is missing, the list stays null and is
                // replaced below by an empty one, giving zero icons.
                useLoginTypes = (ArrayList<Integer>) NXJsonUtil.fromObject(useTypesString,
                        new IntegerListTypeToken3(this).getType());
            }
        }

        if (useLoginTypes == null) {

            useLoginTypes = new ArrayList<Integer>();
        }

        for (Integer loginType : useLoginTypes) {

            // The loop variable shadows the inherited field, hence this.loginType; the user's
            // current type is not offered.
            if(loginType == this.loginType)continue;

            // 9999 is never offered as a target here.
            if(loginType == 9999)continue;

            int loginIconRes = NXToyLoginUIUtil.loginIconType(loginType);

            // Types with no icon resource (-1) are dropped before either list is touched, so both
            // lists stay the same length.
            if (loginIconRes == -1) continue;

            iconResIds.add(loginIconRes);

            loginTypes.add(loginType);
        }
    }

    private void buildIconRows() {

        NXLog.debug("Line Count : " + iconResIds.size());

        int defaultSize 	= 0;
        int defaultHeight 	= 0;

        // Sizing by icon count: up to 3 icons use 3 columns at 70dp; exactly 6 use 3 columns at
        // 55dp; 4, 5, 7 or 8 keep 4 columns at 55dp; 9 or more keep 4 columns at 45dp.
        if (iconResIds.size() <= 3) {
            columnCount 	= 3;
            defaultSize 	= NXGraphicUtil.dipToPix(mActivity.getApplicationContext(), 70d);
            defaultHeight 	= NXGraphicUtil.dipToPix(mActivity.getApplicationContext(), 70d);
        } else if (iconResIds.size() == 6) {
            columnCount 	= 3;
            defaultSize 	= NXGraphicUtil.dipToPix(mActivity.getApplicationContext(), 55d);
            defaultHeight 	= NXGraphicUtil.dipToPix(mActivity.getApplicationContext(), 55d);
        } else if (iconResIds.size() <= 8) {
            defaultSize 	= NXGraphicUtil.dipToPix(mActivity.getApplicationContext(), 55d);
            defaultHeight 	= NXGraphicUtil.dipToPix(mActivity.getApplicationContext(), 55d);
        } else {
            defaultSize 	= NXGraphicUtil.dipToPix(mActivity.getApplicationContext(), 45d);
            defaultHeight 	= NXGraphicUtil.dipToPix(mActivity.getApplicationContext(), 45d);
        }

        // Ceiling of count over columns: 5 icons in 4 columns gives (4/4)+1 = 2 rows, and 10 icons
        // gives (9/4)+1 = 3 rows. With no icons, (-1/3)+1 is 1 because Java division truncates
        // toward zero, so one empty row is still added.
        int rowCount 		= ((iconResIds.size() - 1) / columnCount) + 1;

        int totalCount 	    = 0;


        for (int i = 0; i < rowCount; i++) {
            LinearLayout 							lineLayout 	= new LinearLayout(mActivity);
            LinearLayout.LayoutParams 				params 	= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, 0);

            lineLayout.setLayoutParams(params);

            lineLayout.setOrientation(LinearLayout.HORIZONTAL);

            lineLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            // Vertical spacing goes only between rows, not above the first.
            if (i > 0) params.topMargin = NXGraphicUtil.dipToPix(mActivity, 10d);

            int count = countIconsInRow(i);

            for (int k = 0; k < count; k++) {

                ImageView iconView = new ImageView(mActivity);

                // totalCount is the index of the row's first icon; it steps by columnCount because
                // every row but the last is full.
                int iconRes = iconResIds.get(totalCount + k);

                iconView.setBackgroundResource(iconRes);

                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(defaultSize, defaultHeight, 0.0f);

                // Right margin on every icon but the last, so the centered row has no trailing
                // gap.
                if (k != count - 1) iconParams.rightMargin = NXGraphicUtil.dipToPix(mActivity, 10d);

                iconView.setLayoutParams(iconParams);

                lineLayout.addView(iconView);

                // The tag carries the login type that onLoginIconClick reads back as an Integer.
                iconView.setTag(loginTypes.get(totalCount + k));

                iconView.setOnClickListener(new ChangeDialogViewClickListener(this));
            }

            loginIconContainer.addView(lineLayout);

            totalCount += columnCount;
        }
    }

    /**
     * Returns the number of icons in a row: a full columnCount for full rows and the remainder for
     * the last. Example with 5 icons and 4 columns: row 0 gets 4, and row 1 gets 5 - 4 = 1.
     */
    private int countIconsInRow(int line) {

        int count = 0;

        if (line == 0) {

            count = (iconResIds.size() <= columnCount) ? iconResIds.size() : columnCount;

        } else {

            count = iconResIds.size() - (columnCount * line);

            if (count > columnCount) count = columnCount;

        }

        return count;
    }

    private void onLoginIconClick(View view) {

        // Ignores taps while an earlier change is in progress.
        if(isProcessing) return;

        final Integer loginType = (Integer) view.getTag();

        // Only the listed types set isProcessing before the call; for any other type, further taps
        // are not blocked.
        switch (loginType){

            case 3:
            case 8:
            case 101:
            case 102:
            case 103:
            case 104:
            case 106:
            case 9998:
            case 9999:
                isProcessing = true;
                break;
            default:
        }

        // Every tapped type, listed or not, starts a change with the shared result listener.
        npAccount.changeAccount(mActivity, loginType, changeAccountListener);
    }

    private void recoverUser(){

        npAccount.recoverUser(mActivity, recoverUserListener);
    }

    private void showChannelingError(NXToyResult result) {

        try {

            // errorDetail is parsed as a JSON object; a parse failure, or a missing key making
            // getString throw, ends in the catch block's plain toast.
            JSONObject loginErrorObj = new JSONObject(result.errorDetail);

            String channelingErrorMessage = loginErrorObj.getString("channelingErrorMessage");

            String channelingUrl = loginErrorObj.getString("channelingUrl");

            // If either value is empty, it also falls back to a toast with errorText.
            if(!NXStringUtil.isNotNull(channelingErrorMessage) || !NXStringUtil.isNotNull(channelingUrl)){

                Toast.makeText(mActivity, result.errorText, Toast.LENGTH_SHORT).show();
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);

            // The agree button hands the URL to its listener; cancel uses a listener that does
            // nothing.
            builder.setTitle(localeManager.getString(R.string.alert))
                    .setMessage(channelingErrorMessage)
                    .setPositiveButton(localeManager.getString(R.string.npres_channeling_agree_btn),
                            new OpenUriDialogClickListener(this, channelingUrl))
                    .setNegativeButton(localeManager.getString(R.string.npres_cancel), new ChangeDialogNoOpClickListener(this))
                    .create().show();

        } catch (JSONException e) {

            Toast.makeText(mActivity, result.errorText, Toast.LENGTH_SHORT).show();
        }
    }

    private void showLoginSuccess(NXToyResult result) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);

        // Not cancelable, so the dialog closes only through the confirm button, whose listener
        // receives the result.
        builder.setCancelable(false);

        String btnTxt = localeManager.getString(R.string.confirm);

        builder.setMessage(localeManager.getString(R.string.npres_account_menu_desc_login_success));

        builder.setPositiveButton(btnTxt, new ResultConfirmClickListener(this, result));

        builder.create().show();
    }

    private void resolveAlreadyLoggedInUser() {

        int curLoginType = npAccount.getLoginType();

        // Passes false to resolveAlreadyLoginedUser when the current type is 9999 and true for
        // every other type; results go to changeAccountListener.
        if(curLoginType == 9999){

            npAccount.resolveAlreadyLoginedUser(mActivity, false, changeAccountListener);

        } else {

            npAccount.resolveAlreadyLoginedUser(mActivity, true, changeAccountListener);
        }
    }
}
