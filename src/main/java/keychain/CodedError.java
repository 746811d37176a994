package keychain;

/**
 * Errors are equal when their codes match; message and stack trace are ignored. hashCode returns
 * the code so it agrees with equals.
 */
public final class CodedError extends Error {
  private int code;

  public int getCode() {
    return code;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public boolean equals(Object obj) {
    // If the object is compared with itself then return true
    if (obj == this) {
      return true;
    }

    // Check if obj is an instance of CodedError or not
    // "null instanceof [type]" also returns false
    if (!(obj instanceof CodedError)) {
      return false;
    }

    // typecast obj to CodedError so that we can compare data members
    CodedError c = (CodedError)obj;

    // Compare the data members and return accordingly
    return this.code == c.code;
  }

  public int hashCode() {
    return code;
  }
}
