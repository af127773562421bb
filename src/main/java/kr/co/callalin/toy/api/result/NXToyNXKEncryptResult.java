/*
 * Result that carries one encrypted value as a string in result.encrypt.
 */
package kr.co.callalin.toy.api.result;

public class NXToyNXKEncryptResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public static class ResultSet {
        public String encrypt;
    }
}
