package installer.block2;

/**
 * The step handed to a BlockListener view once it has started (BlockModule).
 */
public interface BlockView {
}
