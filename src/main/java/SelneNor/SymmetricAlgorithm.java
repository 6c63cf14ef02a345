package SelneNor;

/**
 * The name the algorithm classes give to a {@link BlockCipher}.
 */
public abstract class SymmetricAlgorithm extends BlockCipher
{
}
