/*
 * Lists each account-server call with a numeric code, grouped by hundreds from 1001 to 1703, and
 * the result class its replies parse into, which defaults to NXToyResult. getURL builds each
 * endpoint from a shared static server URL and the constant's name. setServerURL moves the
 * request, page and board URLs together. getTypeFromLoginType maps numeric login types onto login
 * constants and falls back to guest login.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.result.NXToyAgreeTermResult;
import kr.co.callalin.toy.api.result.NXToyBannerListResult;
import kr.co.callalin.toy.api.result.NXToyCountryResult;
import kr.co.callalin.toy.api.result.NXToyCreateMGTokenForGcidResult;
import kr.co.callalin.toy.api.result.NXToyCreateMGTokenResult;
import kr.co.callalin.toy.api.result.NXToyEnterResult;
import kr.co.callalin.toy.api.result.NXToyNexonSNResult;
import kr.co.callalin.toy.api.result.NXToyNXKEncryptResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyServiceInfoResult;
import kr.co.callalin.toy.api.result.NXToyValidatePolicyResult;

/**
 * code becomes the requestTag of every result; a request is posted to the server URL plus
 * "/toy/" and the constant's name.
 */
public enum NXToyRequestType {
    EnterToy(1001, NXToyEnterResult.class),
    GetCountry(1002, NXToyCountryResult.class),
    GetServiceInfo(1003, NXToyServiceInfoResult.class),
    Logout(1004),
    UnregisterSVC(1005),

    LoginWithGuest(1101),
    LoginWithNX(1102),
    LoginWithEmail(1103),
    LoginWithNXOneId(1104),
    LoginWithNXNet(1105),
    LoginWithFB(1106),
    LoginWithTwitter(1107),
    LoginWithGoogleSignIn(1108),
    LoginWithNaver(1109),
    LoginWithNaverChannel(1110),
    LoginWithKakao(1111),
    LoginWithDaumChannel(1112),
    LoginWithLegoId(1113),
    LoginWithMapleId(1114),
    LoginWithPlayPark(1115),
    LoginWithGameCenter(1116),
    IsNewGCID(1117),
    LinkGCIDToNPSN(1118),
    RecoverUser(1119),
    RecoverUserWithGcid(1120),
    CreateNPToken(1121),

    GetUserInfo(1201),
    GetNPSN(1202),
    GetNPSNs(1203),
    GetNexonSN(1204, NXToyNexonSNResult.class),
    GetNpsnWithEmail(1205),
    GetNpsnWithFB(1206),
    GetNpsnWithGPlus(1207),
    GetNpsnWithTwitter(1208),
    GetNpsnWithNXOneId(1209),
    GetEmailUserInfo(1210),
    CheckEmailAccountRegistered(1211),
    EmailAccountSignUp(1212),
    EmailAccountResetPassword(1213),
    EncryptForJoinNXKWithGPlus(1214),
    SNSConnect(1215),
    SNSDisconnect(1216),
    LinkPaidGoogleAccount(1217),
    GetFriends(1218),
    AppInviteFacebook(1219),
    ShareFacebook(1220),
    FetchDeferredAppLink(1221),
    GetAdId(1222),
    NXKEncrypt(1223, NXToyNXKEncryptResult.class),

    GetTerms(1301),
    GetTermsList(1302),
    AgreeTerm(1303, NXToyAgreeTermResult.class),
    GetPolicy(1304),
    ValidatePolicy(1305, NXToyValidatePolicyResult.class),
    OnPush(1306),
    OffPush(1307),
    PutCoupon(1308),
    CollectPhoneNumber(1309),

    CreateMGToken(1401, NXToyCreateMGTokenResult.class),
    CreateMGTokenForGcid(1402, NXToyCreateMGTokenForGcidResult.class),
    Migration(1403),
    MigrationForGcid(1404),
    ValidateMGTokenForGcid(1405),
    ShowAccountMenu(1406),

    GetPlateInfo(1501),
    GetSvcInfoForCS(1502),
    GetGameInfo(1503),
    GetPromotion(1504),
    ShowPromotion(1505),
    GetBannerList(1506, NXToyBannerListResult.class),
    ScreenCapture(1507),

    ConnectGamePlatform(1601),
    DisconnectGamePlatform(1602),
    LogoutGamePlatform(1603),
    GameServiceScreen(1604),
    GetPlayerStats(1605),
    LoadAchievementData(1606),
    UnlockAchievementImmediate(1607),
    IncrementAchievementImmediate(1608),
    SetStepsAchievementImmediate(1609),
    LoadCurrentPlayerScore(1610),
    SubmitScoreImmediate(1611),

    BillingPayment(1701),
    BillingRestore(1702),
    BillingFinish(1703);

    /**
     * Mutable statics shared by every request; getURL reads serverURL when exec posts, so a later
     * setServerURL also redirects requests built earlier but not yet run.
     */
    private static String serverURL = "https://toy-api.example";
    private static String pageServerURL = "https://toy-page.example";
    private static String boardServerURL = "https://board.example";

    /**
     * exec writes this into every result's requestTag.
     */
    private final int code;
    private final Class resultClass;

    /**
     * Constants given only a code parse their replies as NXToyResult.
     */
    NXToyRequestType(int code) {
        this(code, NXToyResult.class);
    }

    NXToyRequestType(int code, Class resultClass) {
        this.code = code;
        this.resultClass = resultClass;
    }

    public int getCode() {
        return code;
    }

    /**
     * The result class of a request that has no class of its own.
     */
    public Class getResultClass() {
        // Consulted only by the default NXToyRequest.getResultClass, which many subclasses
        // override; the GetNPSNs constant names NXToyResult, but NXToyGetNPSNsRequest parses
        // NXToyNPSNsResult.
        return resultClass;
    }

    public String getURL() {
        // Renaming a constant changes its endpoint: GetGameInfo posts to serverURL +
        // "/toy/GetGameInfo".
        return serverURL + "/toy/" + name();
    }

    /**
     * Points every request and page at another server, such as "http://127.0.0.1:8080"; pages are
     * under "/page" there, the notice and FAQ boards under "/page/board".
     */
    public static void setServerURL(String url) {
        // Nothing trims the argument, so a url ending in "/" yields "//toy/" and "//page" in every
        // path.
        serverURL = url;
        pageServerURL = url + "/page";
        boardServerURL = pageServerURL + "/board";
    }

    public static String getPageServerURL() {
        return pageServerURL;
    }

    public static String getBoardServerURL() {
        return boardServerURL;
    }

    /**
     * Any value not listed, 0, 2, 7 and 107 included, falls back to LoginWithGuest. Some login
     * constants, such as LoginWithPlayPark and LoginWithMapleId, are reached by no login type at
     * all.
     */
    public static NXToyRequestType getTypeFromLoginType(int loginType) {
        switch (loginType) {
            case 1:
                return LoginWithNX;
            case 3:
                return LoginWithNaver;
            case 4:
                return LoginWithEmail;
            case 5:
                return LoginWithKakao;
            case 6:
                return LoginWithNXOneId;
            case 8:
                return LoginWithNXNet;
            case 101:
                return LoginWithFB;
            case 102:
                return LoginWithTwitter;
            case 103:
                return LoginWithGoogleSignIn;
            case 104:
                return LoginWithNaverChannel;
            case 105:
                return LoginWithDaumChannel;
            case 106:
                return LoginWithLegoId;
            case 9998:
                return LoginWithGameCenter;
            default:
                return LoginWithGuest;
        }
    }

    /**
     * Login type 103 gives LoginWithGoogleSignIn, code 1108; an unmapped type gives
     * LoginWithGuest, code 1101.
     */
    public static int getCodeFromLoginType(int loginType) {
        return getTypeFromLoginType(loginType).getCode();
    }

    public static int getSnsConnectCodeFromSnsType(int snsType) {
        return SNSConnect.getCode();
    }
}
