package kr.co.callalin.toy.api.result;

import kr.co.callalin.toy.api.result.model.NXToyBasePlate;

public class NXToyPlateInfoResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    /**
     * A plate, as the cached base plates are: the plate screen reads either from the same extra.
     */
    public static class ResultSet extends NXToyBasePlate {
    }
}
