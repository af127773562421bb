/*
 * One term: an int id, a title, contents and a type, plus an int agreement flag.
 */
package kr.co.callalin.toy.api.result.model;

public class NXToyTerm {
    public int termID;
    public String title;
    public String contents;
    public String type;
    /**
     * 1 when agreed, 0 otherwise.
     */
    public int isAgree;
}
