package SelneNor;

/**
 * The names of rsb:enum, under which rsb:catch may stand. No script of the driver enumerates, so
 * this engine has no enum keyword to run.
 */
public final class EnumKeyword {

    public static final KeywordNames NAMES = new KeywordNames("enum", "rsb:enum", "api:enum", "arc:enum");

    private EnumKeyword() {
    }
}
