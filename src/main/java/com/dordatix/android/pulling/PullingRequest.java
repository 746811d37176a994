/*
 * Data for one pulling job: a unique tag, the ordered behavior classes it cycles through, its
 * delay and stop policies, and its run state.
 */
package com.dordatix.android.pulling;

import java.util.ArrayList;

public class PullingRequest {

    String tag;

    ArrayList<Class> behaviors;

    DelayPolicy.Delay delay;
    StopPolicy.Stop stopPolicy;

    PullingState state;
}
