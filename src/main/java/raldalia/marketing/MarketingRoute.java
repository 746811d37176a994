/*
 * A navigation route that carries one int code. The code is written to a Parcel after the
 * CustomRoute fields and is the only thing compared when testing equality.
 */
package raldalia.marketing;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordatix.base.kit.routing.CustomRoute;

public class MarketingRoute extends CustomRoute {

  public final int code;

  public MarketingRoute( final int code ) {
    // Every instance uses the same fixed route name, so only code tells instances apart.
    super( "raldalia.marketing#MarketingRoute" );
    this.code = code;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel( Parcel out , int flags ) {
    // Write order must match the Parcel constructor below: the superclass fields first, then code.
    super.writeToParcel( out , flags );
    out.writeInt( this.code );
  }

  public MarketingRoute( final Parcel in ) {
    super( in );
    this.code = in.readInt();
  }

  public static final Parcelable.Creator<MarketingRoute> CREATOR = new Parcelable.Creator<MarketingRoute>() {
    @Override
    public MarketingRoute createFromParcel( Parcel source ) {
      return new MarketingRoute( source );
    }

    @Override
    public MarketingRoute[] newArray( int size ) {
      return new MarketingRoute[size];
    }
  };

  @Override
  public final boolean equals( Object o ) {
    if ( this == o ) return true;
    // Requires the exact same class, so a subclass instance with the same code is not equal.
    if ( o == null || getClass() != o.getClass() ) return false;
    MarketingRoute that = ( MarketingRoute ) o;
    return code == that.code;
  }

  @Override
  public final int hashCode() {
    // Equal codes give equal hashes, which is consistent with equals.
    return code;
  }
}
