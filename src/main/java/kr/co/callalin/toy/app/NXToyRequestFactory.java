/*
 * Turns a request type and a session into a ready request object. Each call builds a new network,
 * sets the caller's logger on it when one is given, and bundles it into tools with the current
 * default platform info and a crypt. A switch over the type then picks the request class. The
 * session, type and tools reach every constructor unchanged, so two calls never share a network or
 * tools.
 */
package kr.co.callalin.toy.app;

import kr.co.callalin.toy.api.request.*;
import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.request.tools.net.NXToyHttpNetwork;
import kr.co.callalin.toy.api.request.tools.net.logger.NXToyNetworkLogger;
import kr.co.callalin.toy.api.request.tools.platforminfo.NXToyPlatformInfo;
import kr.co.callalin.toy.session.NXToySession;

import unnamed.NoOpCrypt;
import unnamed.ToyRequest;

/**
 * Builds the request class for a type, with tools over the default platform info and plain
 * bodies. Types without a class of their own get a ToyRequest.
 */
public class NXToyRequestFactory {

    /**
     * Passes a null logger on, so this form always uses the network's default logger.
     */
    public static NXToyRequest createRequest(NXToyRequestType type, NXToySession session) {
        return createRequest(type, session, null);
    }

    /**
     * A null logger keeps the network's own.
     */
    public static NXToyRequest createRequest(NXToyRequestType type, NXToySession session, NXToyNetworkLogger logger) {
        // A new network for each request, so a logger given here affects only the request built by
        // this call.
        NXToyHttpNetwork network = new NXToyHttpNetwork();
        if (logger != null) {
            network.setLogger(logger);
        }
        // Platform info is read here on every call, so a replacement set with
        // setDefaultPlatformInfo applies to requests created after it.
        NXToyRequestTools tools = new NXToyRequestTools(NXToyPlatformInfo.getDefaultPlatformInfo(), new NoOpCrypt(), network);

        // A null type makes this switch on an enum throw NullPointerException before any case is
        // reached.
        switch (type) {
            // These fifteen login types all build NXToyLoginRequest. The type passed in is the
            // only thing that tells them apart in the request.
            case LoginWithGuest:
            case LoginWithNX:
            case LoginWithEmail:
            case LoginWithNXOneId:
            case LoginWithNXNet:
            case LoginWithFB:
            case LoginWithTwitter:
            case LoginWithGoogleSignIn:
            case LoginWithNaver:
            case LoginWithNaverChannel:
            case LoginWithKakao:
            case LoginWithDaumChannel:
            case LoginWithLegoId:
            case LoginWithMapleId:
            case LoginWithPlayPark:
                return new NXToyLoginRequest(session, type, tools);
            // Only LoginWithGameCenter builds the gcId login request; every other login type above
            // uses the general one.
            case LoginWithGameCenter:
                return new NXToyLoginWithGCIDRequest(session, type, tools);
            case IsNewGCID:
                return new NXToyIsNewGCIDRequest(session, type, tools);
            case LinkGCIDToNPSN:
                return new NXToyLinkGCIDToNPSNRequest(session, type, tools);
            case RecoverUser:
                return new NXToyRecoverUserRequest(session, type, tools);
            case RecoverUserWithGcid:
                return new NXToyRecoverUserWithGcidRequest(session, type, tools);
            case CreateNPToken:
                return new NXToyCreateTokenRequest(session, type, tools);
            case GetUserInfo:
                return new NXToyGetUserInfoRequest(session, type, tools);
            // Six lookup types share one npsn request class and are told apart only by their type.
            case GetNPSN:
            case GetNpsnWithEmail:
            case GetNpsnWithFB:
            case GetNpsnWithGPlus:
            case GetNpsnWithTwitter:
            case GetNpsnWithNXOneId:
                return new NXToyGetNpsnRequest(session, type, tools);
            case GetNexonSN:
                return new NXToyGetNexonSNRequest(session, type, tools);
            case GetNPSNs:
                return new NXToyGetNPSNsRequest(session, type, tools);
            case GetEmailUserInfo:
                return new NXToyGetEmailUserInfoRequest(session, type, tools);
            case CheckEmailAccountRegistered:
                return new NXToyCheckEmailAccountRegisteredRequest(session, type, tools);
            case EmailAccountSignUp:
                return new NXToyEmailAccountSignUpRequest(session, type, tools);
            case EmailAccountResetPassword:
                return new NXToyEmailAccountResetPasswordRequest(session, type, tools);
            case EncryptForJoinNXKWithGPlus:
                return new NXToyEncryptForJoinNXKWithGPlus(session, type, tools);
            // Connecting and disconnecting an SNS account map to the link and unlink memID request
            // classes.
            case SNSConnect:
                return new NXToyLinkMemIDToNPSNRequest(session, type, tools);
            case SNSDisconnect:
                return new NXToyUnlinkMemIDToNPSNRequest(session, type, tools);
            case LinkPaidGoogleAccount:
                return new NXToyLinkPaidGoogleAccount(session, type, tools);
            case GetTerms:
                return new NXToyGetTermsRequest(session, type, tools);
            case GetTermsList:
                return new NXToyGetTermsListRequest(session, type, tools);
            case GetPolicy:
                return new NXToyGetPolicyRequest(session, type, tools);
            case ValidatePolicy:
                return new NXToyValidatePolicyRequest(session, type, tools);
            case OnPush:
                return new NXToyOnPushRequest(session, type, tools);
            case OffPush:
                return new NXToyOffPushRequest(session, type, tools);
            case PutCoupon:
                return new NXToyPutCouponRequest(session, type, tools);
            case CollectPhoneNumber:
                return new NXToyCollectPhoneNumberRequest(session, type, tools);
            case Migration:
                return new NXToyMigrationRequest(session, type, tools);
            case MigrationForGcid:
                return new NXToyMigrationForGcidRequest(session, type, tools);
            // The gcid form of token validation uses the general NXToyValidateMGTokenRequest
            // class.
            case ValidateMGTokenForGcid:
                return new NXToyValidateMGTokenRequest(session, type, tools);
            case GetPlateInfo:
                return new NXToyGetPlateInfoRequest(session, type, tools);
            case GetSvcInfoForCS:
                return new NXToyGetCustomerServiceInfoRequest(session, type, tools);
            case GetGameInfo:
                return new NXToyGetGameInfoRequest(session, type, tools);
            case GetPromotion:
                return new NXToyGetPromotionRequest(session, type, tools);
            // Every type without its own case, including any constant added to the enum later,
            // gets ToyRequest. A new type therefore needs a case here before it can get a
            // dedicated class.
            default:
                return new ToyRequest(session, type, tools);
        }
    }
}
