package app.graph.model;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

/**
 * A graph module built from its builder's setters.
 */
public class GraphModuleTest {

    @Test
    public void theBuilderBuildsAModuleFromItsSetters() {
        GraphModule module = new GraphModule.GraphModuleBuilder()
                .setId("02:00:00:00:00:01")
                .setName("Outdoor")
                .setDrawableIcon(0)
                .setDataTypes(Collections.emptyList())
                .build();

        assertEquals(new GraphModule("02:00:00:00:00:01", "Outdoor", 0, Collections.emptyList()), module);
    }
}
