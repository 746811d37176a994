/*
 * One sample: a measured value and its time in seconds since the epoch, as the cache code formats
 * it.
 */
package com.dordatix.base.graph.gui.backend;

import java.io.Serializable;

public class GraphMesureResponseArraySubUnit implements Serializable  {
        private static final long hash = HashCode.code;
        public float mesure = 0;
        public long time =0;

    public GraphMesureResponseArraySubUnit(float mesure, long time) {
            this.mesure = mesure;
            this.time = time;
        }
    }
