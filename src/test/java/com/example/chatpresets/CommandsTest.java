/*
 * Drives the chat commands as typed: TestGame.run hands a line to the host's dispatcher and
 * returns every output line, and tests then check those lines, the live PresetConfig and the saved
 * file. setUp restores the five default presets first, so Hello, Bye, Thanks, GG and LOL sit at
 * indices 0 to 4 in every test.
 */
package com.example.chatpresets;

import static com.example.chatpresets.TestGame.configText;
import static com.example.chatpresets.TestGame.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.chatpresets.common.config.PresetConfig;
import com.example.chatpresets.common.config.PresetData;

import example.ExampleHost;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_2168;

/** Jobs 2 to 10: the /chatpresets commands and their /cp alias, typed as the player types them. */
class CommandsTest {
    @BeforeEach
    void setUp() throws Exception {
        TestGame.reset();
    }

    @Test
    void helpThroughBothNames() {
        List<String> help = run("cp");
        // Nine help lines, gold header first; the long name gives the identical list.
        assertEquals(9, help.size());
        assertEquals("§6=== Chat Presets Commands ===", help.get(0));
        assertEquals(help, run("chatpresets"));
    }

    @Test
    void configHint() {
        assertEquals(List.of("Use the 'P' key to open configuration GUI"), run("chatpresets config"));
    }

    @Test
    void toggleFlipsAndSaves() throws Exception {
        // Defaults start visible, so the first toggle hides, and each toggle saves at once.
        assertEquals(List.of("Preset bar is now hidden"), run("chatpresets toggle"));
        assertTrue(configText().contains("\"visible\": false"));
        assertEquals(List.of("Preset bar is now visible"), run("cp toggle"));
        assertTrue(configText().contains("\"visible\": true"));
    }

    @Test
    void listCutsLongTextsAndSaysWhenEmpty() {
        run("cp add long " + "x".repeat(31));
        List<String> lines = run("cp list");
        // Header, five defaults and the added preset make seven lines.
        assertEquals(7, lines.size());
        assertEquals("§eHello §7-> §fHello everyone!", lines.get(1));
        // Over 30 characters the text is cut to 30 and gets '...'.
        assertEquals("§elong §7-> §f" + "x".repeat(30) + "...", lines.get(6));

        // Clearing the live list, without saving, is enough for the empty message.
        PresetConfig.getInstance().getPresets().clear();
        assertEquals(List.of("No presets configured"), run("cp list"));
    }

    @Test
    void sendMatchesNameIgnoringCase() {
        // 'gg' finds GG, so the name match ignores case.
        assertEquals("Preset text: Good game!", run("chatpresets send gg").get(0));
        assertEquals(List.of("[error] Preset not found: nope"), run("cp send nope"));
    }

    @Test
    void addKeepsTheWholeTextAndAppends() throws Exception {
        assertEquals(List.of("Added preset: hi"), run("chatpresets add hi Hello there everyone"));
        List<PresetData> presets = PresetConfig.getInstance().getPresets();
        // All words after the name form one text, appended at index and position 5.
        assertEquals("Hello there everyone", presets.get(5).getChatText());
        assertEquals(5, presets.get(5).getPosition());
        assertTrue(configText().contains("\"text\": \"Hello there everyone\""));
    }

    @Test
    void removeRenumbersAndSaves() throws Exception {
        assertEquals(List.of("Removed preset: bye"), run("cp remove bye"));
        List<PresetData> presets = PresetConfig.getInstance().getPresets();
        // Later presets move up and positions renumber from 0 with no gap.
        assertEquals(List.of("Hello", "Thanks", "GG", "LOL"), presets.stream().map(PresetData::getDisplayName).toList());
        assertEquals(List.of(0, 1, 2, 3), presets.stream().map(PresetData::getPosition).toList());
        assertFalse(configText().contains("Goodbye"));
        // A second removal of the same name reports it missing.
        assertEquals(List.of("[error] Preset not found: bye"), run("cp remove bye"));
    }

    @Test
    void reloadReadsHandEdits() throws Exception {
        // The hand edit is only seen by send after reload reads the file.
        Files.writeString(TestGame.configFile(), configText().replace("Good game!", "Well played"));
        assertEquals(List.of("Configuration reloaded"), run("cp reload"));
        assertEquals("Preset text: Well played", run("cp send GG").get(0));
    }

    @Test
    void nameSuggestionsForSendAndRemove() {
        List<String> names = List.of("Hello", "Bye", "Thanks", "GG", "LOL");
        class_2168 source = new class_2168(line -> { });
        // After send or remove, under either name, every preset name is offered in list order.
        assertEquals(names, ExampleHost.DISPATCHER.getCompletionSuggestions("cp send ", source).getList());
        assertEquals(names, ExampleHost.DISPATCHER.getCompletionSuggestions("chatpresets remove ", source).getList());
    }
}
