package SelneNor;

/**
 * The name the symmetric algorithms give to a {@link BlockTransform}.
 */
public interface CryptoTransform extends BlockTransform
{
}
