package app.marketing2;

import db.w_2;

import java.sql.Timestamp;

public final class TimestampAdapter extends w_2 {
        @Override
        public void write(jb.c_2 writer, Object value) {
            Timestamp timestamp = (Timestamp) value;
            // A null timestamp takes the s() branch; others are written as epoch milliseconds from
            // getTime().
            if (timestamp == null) {
                writer.s();
            } else {
                writer.J(timestamp.getTime());
            }
        }

        @Override
        public Object read(jb.a_2 reader) {
            return reader != null ? new Timestamp(reader.I()) : null;
        }
}
