/*
 * Result of an achievements call: the achievements list, each entry holding an id, an unlocked
 * flag and a current step count.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

public class NXToyAchievementsResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public static class ResultSet {
        public List<Achievement> achievements;
    }

    public static class Achievement {
        public String id;
        public boolean unlocked;
        public int currentSteps;
    }
}
