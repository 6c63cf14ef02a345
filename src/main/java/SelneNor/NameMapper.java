package SelneNor;

/**
 * Maps column names to their positions.
 */
public interface NameMapper {

  /** The position of the column of the name, -1 if none. */
  int indexOf(String name);
}
