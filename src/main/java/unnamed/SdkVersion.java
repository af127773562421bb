/*
 * Holds the SDK version string; the package-private constructor blocks instances outside the
 * package.
 */
package unnamed;

public final class SdkVersion {
    public static final String VERSION = "0.0.4";

    SdkVersion() {
    }
}
