/*
 * Immutable wrapper that carries one SoftwareLoadingBlock reference to its view.
 */
package app.installer.softwareloading;

public final class BlockHolder {
   public final SoftwareLoadingBlock block;

   public BlockHolder(SoftwareLoadingBlock block) {
      this.block = block;
   }
}
