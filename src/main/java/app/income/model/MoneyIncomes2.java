/*
 * Mutable holder of a date range, a count, a time span, an income type, a list of value codes,
 * session hours and an enabled flag, with getters for all fields and setters for all but
 * sessionHours. writeToParcel and Creator.createFromParcel must move fields in the same order,
 * with each enum sent by name behind a 1 or 0 presence flag.
 */
package app.income.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belmenex.dumrul.rest.models.SessionHours;

import app.moneyflow.model.TimeSpan;
import app.moneyflow.model.ValueCode;
import h.d.d.f.b.a.income.MoneyIncomesInteraction.IncomeType;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.android.parcel.Parcelize;

@Parcelize
public final class MoneyIncomes2 implements Parcelable {

	/**
	 * Android locates this CREATOR field by name to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<MoneyIncomes2> CREATOR = new Creator();

	private Date startDate;
	private Date endDate;
	private int count;
	private TimeSpan type;
	private IncomeType status;
	private List<ValueCode> items;
	private SessionHours sessionHours;
	private boolean enabled;

	public MoneyIncomes2(
			Date startDate,
			Date endDate,
			int count,
			TimeSpan type,
			IncomeType status,
			List<ValueCode> items,
			SessionHours sessionHours,
			boolean enabled
	) {
		this.startDate = startDate;
		this.endDate = endDate;
		this.count = count;
		this.type = type;
		this.status = status;
		// The list is kept by reference, so later changes made by the caller show through
		// getItems.
		this.items = items;
		this.sessionHours = sessionHours;
		this.enabled = enabled;
	}
	
	public Date getEndDate() {
		return endDate;
	}

	public IncomeType getStatus() {
		return status;
	}

	public TimeSpan getType() {
		return type;
	}

	public List<ValueCode> getItems() {
		return items;
	}

	public SessionHours getSessionHours() {
		return sessionHours;
	}

	public Date getStartDate() {
		return startDate;
	}

	public int getCount() {
		return count;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEndDate( Date endDate ) {
		this.endDate = endDate;
	}

	public void setEnabled( boolean enabled ) {
		this.enabled = enabled;
	}

	public void setStatus( IncomeType status ) {
		this.status = status;
	}

	public void setType( TimeSpan type ) {
		this.type = type;
	}

	public void setItems( List<ValueCode> items ) {
		this.items = items;
	}

	public void setStartDate( Date startDate ) {
		this.startDate = startDate;
	}

	public void setCount( int count ) {
		this.count = count;
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel( Parcel parcel, int flags ) {
		Intrinsics.checkNotNullParameter( parcel, "parcel" );

		// Dates and session hours go through Java serialization, which carries null itself, so
		// they need no presence flag.
		parcel.writeSerializable( this.startDate );
		parcel.writeSerializable( this.endDate );
		parcel.writeInt( this.count );
		final TimeSpan type = this.type;
		// A nullable enum is written as 1 followed by the constant's name, or as a single 0 when
		// it is null.
		if ( type != null ) {
			parcel.writeInt( 1 );
			parcel.writeString( type.name() );
		} else {
			parcel.writeInt( 0 );
		}
		final IncomeType status = this.status;
		if ( status != null ) {
			parcel.writeInt( 1 );
			parcel.writeString( status.name() );
		} else {
			parcel.writeInt( 0 );
		}
		final List<ValueCode> items = this.items;
		if ( items != null ) {
			// Example: items [X, Y] are written as 1, 2, "X", "Y"; name() is called on each
			// element, so elements must be non-null.
			parcel.writeInt( 1 );
			parcel.writeInt( items.size() );
			for ( Iterator<ValueCode> iterator = items.iterator(); iterator.hasNext(); ) {
				ValueCode item = iterator.next();
				parcel.writeString( item.name() );
			}
		} else {
			parcel.writeInt( 0 );
		}
		parcel.writeSerializable( this.sessionHours );
		parcel.writeInt( this.enabled ? 1 : 0 );
	}

	static public final class Creator implements android.os.Parcelable.Creator<MoneyIncomes2> {
		@Override public final MoneyIncomes2 createFromParcel( Parcel in ) {
			Intrinsics.checkNotNullParameter( in, "in" );
			final Date startDate = (Date)in.readSerializable();
			final Date endDate = (Date)in.readSerializable();
			final int count = in.readInt();
			// Enum.valueOf throws IllegalArgumentException for a name that matches no constant, so
			// renaming a constant breaks parcels written with the old name.
			final TimeSpan type = in.readInt() != 0 ? Enum.valueOf(TimeSpan.class, in.readString() ) : null;
			final IncomeType status = in.readInt() != 0 ? Enum.valueOf(IncomeType.class, in.readString() ) : null;
			ArrayList<ValueCode> items = null;
			if ( in.readInt() != 0 ) {
				int size = in.readInt();
				items = new ArrayList<>( size );
				// Counts down from the written size, one name per step, so a size of 0 yields an
				// empty list rather than null.
				for ( ; size != 0; size-- ) {
					items.add( Enum.valueOf( ValueCode.class, in.readString() ) );
				}
			}
			// Arguments are evaluated left to right, so session hours are read before the enabled
			// flag, matching the write order.
			return new MoneyIncomes2( startDate, endDate, count, type, status, items, (SessionHours)in.readSerializable(), in.readInt() != 0 );
		}

		@Override public final MoneyIncomes2[] newArray( int size ) {
			return new MoneyIncomes2[size];
		}
	}
}
