package com.alrovan.ipworks3ds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/** Representation for a warning in the 3DS SDK. */
public class Warning implements Parcelable {

    /**
     * The severity level of the warning
     *
     * <ul>
     *   <li>{@link #LOW}
     *   <li>{@link #MEDIUM}
     *   <li>{@link #HIGH}
     * </ul>
     */
    public enum Severity {
        /** Minimal re-check required */
        LOW,
        /** Moderate re-check required */
        MEDIUM,
        /** Extensive re-check required */
        HIGH
    }

    /**
     * These fields default to non-null values, so a Warning built with the no-arg constructor
     * still works with equals and hashCode.
     */
    @NonNull public String id = "";
    @NonNull public String message = "";
    @NonNull public Severity severity = Severity.HIGH;

    /**
     * Warning constructor
     *
     * @param id - The Warning ID
     * @param message - The Warning Message
     * @param severity - The Warning Severity level
     */
    public Warning(@NonNull String id, @NonNull String message, @NonNull Severity severity) {
        this.id = id;
        this.message = message;
        this.severity = severity;
    }

    /**
     * Warning constructor
     *
     * @param parcel - The Warning Parcel
     */
    public Warning(Parcel parcel) {
        // Fields must be read in the same order writeToParcel writes them: id, message, then the
        // severity ordinal.
        id = parcel.readString();
        message = parcel.readString();
        // Severity travels as its ordinal, so reordering or inserting enum constants changes how
        // parcels written earlier are decoded. An out-of-range int throws
        // ArrayIndexOutOfBoundsException.
        severity = Severity.values()[parcel.readInt()];
    }

    /**
     * Warning constructor
     *
     */
    public Warning() {}

    /**
     * Returns Warning ID
     */
    public String getID() {
        return id;
    }

    /**
     * Returns Warning message
     */
    @NonNull
    public String getMessage() {
        return message;
    }

    /**
     * Returns Warning severity
     *
     * <ul>
     *   <li> LOW: Minimal re-check required, {@link Severity}
     *   <li> MEDIUM: Moderate re-check required, {@link Severity}
     *   <li> HIGH: Extensive re-check required, {@link Severity}
     * </ul>
     */
    @NonNull
    public Severity getSeverity() {
        return severity;
    }

    /** {@inheritDoc} */
    @Override
    public int describeContents() {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(message);
        // The ordinal is written, for example HIGH is 2, to match the index lookup on read.
        dest.writeInt(severity.ordinal());
    }

    /**
     * This mirrors the Parcel constructor and uses the same field order.
     */
    public void readFromParcel(Parcel source) {
        id = source.readString();
        message = source.readString();
        severity = Severity.values()[source.readInt()];
    }

    /** Parcelable.Creator instance. **/
    public static final Creator<Warning> CREATOR =
            new Creator<Warning>() {
                @Override
                public Warning createFromParcel(Parcel in) {
                    return new Warning(in);
                }

                @Override
                public Warning[] newArray(int size) {
                    return new Warning[size];
                }
            };

    /**
     * Check if given object is another instance of same {@link Warning} type  and has same values.
     * @param o The Warning Object
     * @return true if both {@link Warning} objects exactly same
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Warning.class != o.getClass()) return false;

        Warning warning = (Warning) o;

        // This assumes id and message are non-null. A null read from a parcel would make this
        // throw NullPointerException.
        if (!id.equals(warning.id)) return false;
        if (!message.equals(warning.message)) return false;
        return severity == warning.severity;
    }

    /**
     * Returns hashcode {@link Warning} object
     * @return Object hashcode
     */
    @Override
    public int hashCode() {
        // This combines the same three fields that equals compares, so equal warnings hash
        // equally.
        int result = id.hashCode();
        result = 31 * result + message.hashCode();
        result = 31 * result + severity.hashCode();
        return result;
    }
}
