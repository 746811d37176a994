package installer.hardwareintro;

/**
 * The hardware-intro page's listener: the step behind the page (HardwareIntroBlock), which its Next and Back reach by casting it.
 */
public interface HardwareIntroListener {
}
