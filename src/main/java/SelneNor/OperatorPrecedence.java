package SelneNor;

/**
 * Each entry is whichever of the two codes comes later in the order 12, -6, 5, 4, -5, 2, 3, 6, 8,
 * with unlisted codes counting as 8, so the table is symmetric.
 */
final class OperatorPrecedence {
    private static final int[][] PRECEDENCE_TABLE = {
        {12, -6, 5, 4, -5, 2, 3, 6, 8, 8},   // 12 vs others
        {-6, -6, 5, 4, -5, 2, 3, 6, 8, 8},   // -6 vs others
        {5, 5, 5, 4, -5, 2, 3, 6, 8, 8},     // 5 vs others
        {4, 4, 4, 4, -5, 2, 3, 6, 8, 8},     // 4 vs others
        {-5, -5, -5, -5, -5, 2, 3, 6, 8, 8}, // -5 vs others
        {2, 2, 2, 2, 2, 2, 3, 6, 8, 8},      // 2 vs others
        {3, 3, 3, 3, 3, 3, 3, 6, 8, 8},      // 3 vs others
        {6, 6, 6, 6, 6, 6, 6, 6, 8, 8},      // 6 vs others
        {8, 8, 8, 8, 8, 8, 8, 8, 8, 8},      // 8 vs others
        {8, 8, 8, 8, 8, 8, 8, 8, 8, 8}       // any other value vs others
    };

    /**
     * Looks up the table entry for the given pair of codes.
     *
     * @param operator1 the first code.
     * @param operator2 the second code.
     *
     * @return the table entry for the pair.
     */
    public static int precedenceOf(final int operator1, final int operator2) {
        // Example: precedenceOf(5, 3) and precedenceOf(3, 5) both give 3; precedenceOf(12, 99)
        // gives 8.
        final int operator1Index = toIndex(operator1);
        final int operator2Index = toIndex(operator2);
        return PRECEDENCE_TABLE[operator1Index][operator2Index];
    }

    /**
     * Maps a code to its row or column in the table; unlisted codes map to the last one.
     *
     * @param value the code.
     *
     * @return the table index.
     */
    private static int toIndex(int value) {
        // Indexes must follow the table's row and column order; a new code needs its own row and
        // column.
        switch (value) {
            case 12: {
                return 0;
            }
            case -6: {
                return 1;
            }
            case 5: {
                return 2;
            }
            case 4: {
                return 3;
            }
            case -5: {
                return 4;
            }
            case 2: {
                return 5;
            }
            case 3: {
                return 6;
            }
            case 6: {
                return 7;
            }
            case 8: {
                return 8;
            }
            default: {
                return 9;
            }
        }
    }
}
