/*
 * Bundles the platform info, crypt and network supplied by the caller with a result maker of its
 * own. Each NXToyRequest reads all four through the getters while exec runs: platform info for
 * headers and locale, crypt for both bodies, network for the post, and the maker for results. All
 * fields are final, so one tools object gives every request that shares it the same crypt and
 * network.
 */
package kr.co.callalin.toy.api.request.tools;

import kr.co.callalin.toy.api.request.tools.crypt.NXToyCrypt;
import kr.co.callalin.toy.api.request.tools.net.NXToyHttpNetwork;
import kr.co.callalin.toy.api.request.tools.platforminfo.NXToyPlatformInfo;

/**
 * What a request needs besides its session: device details, the body crypt, the network and the
 * result maker.
 */
public class NXToyRequestTools {
    private final NXToyPlatformInfo platformInfo;
    private final NXToyCrypt crypt;
    private final NXToyHttpNetwork network;
    /**
     * Created here rather than passed in, so each tools object owns its own maker.
     */
    private final NXToyResultMaker resultMaker = new NXToyResultMaker();

    public NXToyRequestTools(NXToyPlatformInfo platformInfo, NXToyCrypt crypt, NXToyHttpNetwork network) {
        this.platformInfo = platformInfo;
        this.crypt = crypt;
        this.network = network;
    }

    public NXToyPlatformInfo getPlatformInfo() {
        return platformInfo;
    }

    public NXToyCrypt getCrypt() {
        return crypt;
    }

    public NXToyHttpNetwork getNetwork() {
        return network;
    }

    public NXToyResultMaker getResultMaker() {
        return resultMaker;
    }
}
