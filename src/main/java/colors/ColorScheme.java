/*
 * Defines a palette as seven getters, each returning a color packed into a long. LightColors and
 * DarkColors supply two fixed palettes of hard-coded constants and keep no state. Callers pick a
 * scheme by choosing one singleton and read colors through the interface.
 */
package colors;

public interface ColorScheme
{
  long getBackground();

  long getOnBackground();

  long getOnPrimary();

  long getOnSecondary();

  long getPrimary();

  long getSecondary();

  long getSurfaceVariant();

  final class LightColors implements ColorScheme
  {
    /**
     * Single shared instance; the class has no fields, so one object serves every caller.
     */
    public static final LightColors INSTANCE = new LightColors();

    @Override public final long getBackground()
    {
      return 0xFFCACACAL;
    }

    @Override public final long getOnBackground()
    {
      return 0xFFFFFFFFL;
    }

    @Override public final long getOnPrimary()
    {
      return 0xFF555555L;
    }

    @Override public final long getOnSecondary()
    {
      return 0xFFFFFFFFL;
    }

    @Override public final long getPrimary()
    {
      return 0xFFA8A8A8L;
    }

    @Override public final long getSecondary()
    {
      return 0xFF888888L;
    }

    @Override public final long getSurfaceVariant()
    {
      return 0xFF424242L;
    }
  }

  final class DarkColors implements ColorScheme
  {
    /**
     * Same singleton pattern as LightColors; some getters here return the same constant as
     * another, such as getOnPrimary and getSurfaceVariant.
     */
    public static final DarkColors INSTANCE = new DarkColors();

    @Override public final long getBackground()
    {
      return 0xFF787878L;
    }

    @Override public final long getOnBackground()
    {
      return 0L;
    }

    @Override public final long getOnPrimary()
    {
      return 0x47000000L;
    }

    @Override public final long getOnSecondary()
    {
      return 0xDE000000L;
    }

    @Override public final long getPrimary()
    {
      return 0xFF5A5A5AL;
    }

    @Override public final long getSecondary()
    {
      return 0xFF383838L;
    }

    @Override public final long getSurfaceVariant()
    {
      return 0x47000000L;
    }
  }
}
