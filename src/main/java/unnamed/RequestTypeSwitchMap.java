/*
 * Builds a lookup from each request type to a switch case number. Sixteen login types get cases 1
 * to 16 in the order their statements appear, and every other type keeps the array default of 0. A
 * switch over a request type can index this array by ordinal and branch on these small fixed
 * numbers.
 */
package unnamed;

import kr.co.callalin.toy.api.request.NXToyRequestType;

/**
 * The array is sized from values().length, so every ordinal has a slot even when a constant gets
 * no case.
 */
public class RequestTypeSwitchMap {
    // Maps request types to switch case indexes
    public static final int[] $SwitchMap$kr$co$nexon$toy$api$request$NXToyRequestType = new int[NXToyRequestType.values().length];

    static {
        // Each assignment sits in its own try. If a constant is absent from the enum at runtime,
        // the NoSuchFieldError is caught and only that slot stays 0, while the following
        // statements still fill theirs.
        try {
            // For example, if LoginWithFB had ordinal 5, slot 5 would hold 1, and a switch reading
            // that slot would take case 1.
            $SwitchMap$kr$co$nexon$toy$api$request$NXToyRequestType[NXToyRequestType.LoginWithFB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Case numbers follow the order of these statements, not the enum's ordinal order, so they
        // carry no meaning outside this table.
        try {
            $SwitchMap$kr$co$nexon$toy$api$request$NXToyRequestType[NXToyRequestType.LoginWithGoogleSignIn.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$kr$co$nexon$toy$api$request$NXToyRequestType[NXToyRequestType.LoginWithGuest.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$kr$co$nexon$toy$api$request$NXToyRequestType[NXToyRequestType.LoginWithNX.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$kr$co$nexon$toy$api$request$NXToyRequestType[NXToyRequestType.LoginWithKakao.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$kr$co$nexon$toy$api$request$NXToyRequestType[NXToyRequestType.LoginWithEmail.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$kr$co$nexon$toy$api$request$NXToyRequestType[NXToyRequestType.LoginWithTwitter.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$kr$co$nexon$toy$api$request$NXToyRequestType[NXToyRequestType.LoginWithNaverChannel.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$kr$co$nexon$toy$api$request$NXToyRequestType[NXToyRequestType.LoginWithNaver.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$kr$co$nexon$toy$api$request$NXToyRequestType[NXToyRequestType.LoginWithNXOneId.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$kr$co$nexon$toy$api$request$NXToyRequestType[NXToyRequestType.LoginWithMapleId.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$kr$co$nexon$toy$api$request$NXToyRequestType[NXToyRequestType.LoginWithPlayPark.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$kr$co$nexon$toy$api$request$NXToyRequestType[NXToyRequestType.LoginWithNXNet.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$kr$co$nexon$toy$api$request$NXToyRequestType[NXToyRequestType.LoginWithDaumChannel.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$kr$co$nexon$toy$api$request$NXToyRequestType[NXToyRequestType.LoginWithGameCenter.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            // LoginWithLegoId takes 16, the highest case. Any type not named here reads 0, which
            // matches no case label, so a switch over it falls to its default branch.
            $SwitchMap$kr$co$nexon$toy$api$request$NXToyRequestType[NXToyRequestType.LoginWithLegoId.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
    }
}
