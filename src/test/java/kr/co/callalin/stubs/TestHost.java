package kr.co.callalin.stubs;

import kr.co.callalin.toy.api.result.NXToyResult;

/** The console's host with the steps the tests repeat. */
public class TestHost extends Host {
    public TestHost() throws Exception {
        super(System.out);
    }

    /** The last result a printing listener heard. */
    public NXToyResult last() {
        return results.get(results.size() - 1);
    }

    /** Ticks each term on the terms screen and agrees. */
    public void agreeTerms() throws Exception {
        for (int i = 0; i < 3; i++) {
            tap("npterms_item_checkbox", i);
        }
        tap("npterms_agree", 0);
        settle();
    }
}
