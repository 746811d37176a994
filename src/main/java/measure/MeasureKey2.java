/*
 * Immutable pair of device and module identifiers used as a value key; equality and hashing both
 * use the two strings, so equal pairs hash alike.
 */
package measure;

/** @noinspection ALL*/
public final class MeasureKey2
{
  public final String deviceId;
  public final String moduleId;

  public MeasureKey2(String device, String module)
  {
    this.deviceId = device;
    this.moduleId = module;
  }

  @Override public final boolean equals(Object other)
  {
    if (other instanceof MeasureKey2)
    {
      MeasureKey2 key = (MeasureKey2) other;
      return (deviceId.equals(key.deviceId) && moduleId.equals(key.moduleId));
    }
    return false;
  }

  @Override public final int hashCode()
  {
    // Example: device "a" and module "b" give 97 * 31 + 98 = 3105; a null field throws here and in
    // equals.
    return deviceId.hashCode() * 31 + moduleId.hashCode();
  }

  @Override public final String toString()
  {
    return "MeasureKey{" + "deviceId='" + deviceId + '\'' + ", moduleId='" + moduleId + '\'' + '}';
  }
}
