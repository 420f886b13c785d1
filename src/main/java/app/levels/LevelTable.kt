/*
 * Assigns each priority constant a level from zero to two.
 */
package app.levels

object LevelTable {
    /**
     * If two keys are equal, the later put wins.
     */
    val levelsByKey: Map<Any, Int> = buildMap {
        put(PRIORITY_ZERO_A, 0)
        put(PRIORITY_ZERO_B, 0)

        put(PRIORITY_ONE_A, 1)
        put(PRIORITY_ONE_B, 1)

        put(PRIORITY_TWO, 2)
    }
}
