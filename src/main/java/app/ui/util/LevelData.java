/*
 * Level and reward lookups. The static tables map a 1-based level to a threshold, a step value and
 * a bonus, returning a fixed default for levels below 1 and the last entry for levels past the end
 * of a table. The lazily created singleton holds expTable, which getLevel reads as ascending
 * experience values; getExpAt reads it as well.
 */
package app.ui.util;

import app.net.flag.Flag;

import java.util.ArrayList;
import java.util.List;

public class LevelData {

    public static LevelData instance;
    public int[] expTable;
    public List<Flag> observers = new ArrayList<>();
    public static int[] thresholds = new int[]{1, 2, 6, 14, 30, 62, 126, 254, 510, 1022, 2046, 4094, 8190, 16382};
    public static int[] levelSteps = new int[]{1, 1, 1, 1, 1, 11, 49, 179, 601, 1931, 6049, 18659};
    public static int[] bonuses = new int[]{0, 0, 0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100};

    public static int getLevelStep(int level) {
        if (level < 1) {
            return 1;
        }
        // For example, level 12 reads levelSteps[11], while level 13 or higher returns the last
        // entry, 18659.
        if (level < levelSteps.length + 1) {
            return levelSteps[level - 1];
        }
        return levelSteps[levelSteps.length - 1];
    }

    public static int getThreshold(int level) {
        if (level < 1) {
            return 1;
        }
        if (level < thresholds.length + 1) {
            return thresholds[level - 1];
        }
        return thresholds[thresholds.length - 1];
    }

    public static LevelData getInstance() {
        // Created on the first call and then reused; expTable is left null until it is assigned.
        if (instance == null) {
            instance = new LevelData();
        }
        return instance;
    }

    public static int getBonus(int level) {
        if (level < 1) {
            return 0;
        }
        if (level < bonuses.length + 1) {
            return bonuses[level - 1];
        }
        return bonuses[bonuses.length - 1];
    }

    public int getPageCount(int total) {
        if (total <= 0) {
            return 0;
        }
        // Pages of 600 rounded up: for example, 1200 gives 2 and 1201 gives 3.
        int div = total / 600;
        if (total % 600 == 0) {
            return div;
        }
        return div + 1;
    }

    public int getLevel(int exp) {
        if (this.expTable == null) {
            System.out.println("DataMath.getLevel EXP = NULL");
            return 1;
        }
        // Experience at or above the last entry gives the top level, which equals the table
        // length.
        if (exp >= this.expTable[this.expTable.length - 1]) {
            return this.expTable.length;
        }
        int level = 0;
        // Finds the entry that exp reaches but does not pass the next one. For example, with {0,
        // 100, 300}, an exp of 150 gives i = 1 and level 2, and 100 also gives level 2. Exp below
        // the first entry leaves level at 0, so the result is 1.
        for (int i = 0; i < this.expTable.length; i++) {
            if (exp == this.expTable[i]) {
                level = i;
                break;
            } else if (exp > this.expTable[i]) {
                if (!(i + 1 < this.expTable.length && exp >= this.expTable[i + 1])) {
                    level = i;
                    break;
                }
            }
        }
        return level + 1;
    }

    public float getExpAt(int index) {
        // An index past the end returns expTable.length - 1 itself. Within range the index is
        // 1-based, so index 1 reads the first entry.
        if (index > this.expTable.length) {
            return this.expTable.length - 1;
        }
        return (float) this.expTable[index - 1];
    }
}
