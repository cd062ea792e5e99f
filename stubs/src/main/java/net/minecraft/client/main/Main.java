// The example host, part of the stand-in: does what Minecraft and Forge do for one mod in
// single-player, and reads the player's lines from standard input.
package net.minecraft.client.main;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.server.permission.events.PermissionGatherEvent;

/**
 * Unlike Minecraft's own entry point, which opens the game window, this loads the class named by
 * --mod and checks that its id is declared in META-INF/mods.toml. It then posts the setup,
 * permission and command events and hands each line to line until input ends. Commands run for a
 * fixed player with its eye at (0.5, 1.62, 0.5), looking along +x, while hand and chest lines set
 * its held item or the 27 slots of a container at (2, 1, 0). A --data run posts GatherDataEvent,
 * writes the files and returns no host.
 */
public class Main {
    private static final BlockPos CONTAINER = new BlockPos(2, 1, 0);

    private final CommandDispatcher<CommandSourceStack> dispatcher;
    private final Level level = new Level();
    private final ItemStack[] slots = new ItemStack[27];
    private final BlockEntity container = new BlockEntity(new IItemHandler() {
        @Override
        public int getSlots() {
            return slots.length;
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            return slots[slot];
        }
    });
    private final ServerPlayer player;
    private final LocalPlayer localPlayer = new LocalPlayer();

    private Main(CommandDispatcher<CommandSourceStack> dispatcher, int permissionLevel) {
        this.dispatcher = dispatcher;
        Arrays.fill(slots, ItemStack.EMPTY);
        level.setBlockEntity(CONTAINER, container);
        player = new ServerPlayer(level, new Vec3(0.5, 1.62, 0.5), new Vec3(1, 0, 0), permissionLevel);
        Minecraft.m_91087_().f_91074_ = localPlayer;
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Main host = start(args);
        if (host != null) {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line = in.readLine(); line != null; line = in.readLine()) host.line(line);
        }
        System.exit(0);
    }

    /**
     * Loads the mod and starts the game; a data run writes its files and gives null instead.
     * Arguments: --mod class (required), --gameDir dir, --permissionLevel n, --data --output dir.
     */
    public static Main start(String... args) throws Exception {
        Map<String, String> options = new HashMap<>(Map.of("--gameDir", "run", "--permissionLevel", "4"));
        for (int i = 0; i < args.length; i++) {
            options.put(args[i], args[i].equals("--data") ? "" : args[++i]);
        }
        Class<?> modClass = Class.forName(options.get("--mod"));
        checkDeclared(modClass.getAnnotation(Mod.class).value());
        ModLoadingContext.gameDir = Path.of(options.get("--gameDir"));
        modClass.getConstructor().newInstance();

        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        if (options.containsKey("--data")) {
            DataGenerator generator = new DataGenerator(Path.of(options.get("--output")));
            modBus.post(new GatherDataEvent(generator, true));
            generator.run();
            return null;
        }
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new PermissionGatherEvent.Nodes());
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        return new Main(dispatcher, Integer.parseInt(options.get("--permissionLevel")));
    }

    private static void checkDeclared(String modId) throws Exception {
        try (var in = Main.class.getClassLoader().getResourceAsStream("META-INF/mods.toml")) {
            if (in == null) throw new IllegalStateException("No META-INF/mods.toml");
            List<Config> mods = new TomlParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).get("mods");
            if (mods.stream().noneMatch(mod -> modId.equals(mod.get("modId"))))
                throw new IllegalStateException("Mod " + modId + " is not declared in META-INF/mods.toml");
        }
    }

    /**
     * One line of input: "/command", "hand [id [count] [snbt]]" or "chest [id[*count] ...]".
     */
    public void line(String line) {
        String[] words = line.trim().split(" +", 4);
        try {
            if (line.startsWith("/")) {
                dispatcher.execute(line.substring(1), new CommandSourceStack(player));
            } else if (words[0].equals("hand")) {
                player.setMainHand(words.length < 2 ? ItemStack.EMPTY
                        : stack(words[1], words.length < 3 ? 1 : Integer.parseInt(words[2]), words.length < 4 ? null : new CompoundTag(words[3])));
            } else if (words[0].equals("chest")) {
                fillChest(line.trim().split(" +"));
            } else if (!line.isBlank()) {
                System.out.println("Unknown line; use /command, hand or chest");
            }
        } catch (CommandSyntaxException e) {
            localPlayer.m_213846_(Component.m_237113_(e.getMessage()));
        } catch (RuntimeException e) {
            System.out.println("Error: " + e);
        }
    }

    private void fillChest(String[] words) {
        // A bare chest line takes the container out of the world, and a line with items puts it
        // back.
        level.setBlockEntity(CONTAINER, words.length < 2 ? null : container);
        Arrays.fill(slots, ItemStack.EMPTY);
        for (int i = 1; i < words.length; i++) {
            String[] item = words[i].split("\\*");
            slots[i - 1] = stack(item[0], item.length < 2 ? 1 : Integer.parseInt(item[1]), null);
        }
    }

    private static ItemStack stack(String id, int count, CompoundTag tag) {
        return new ItemStack(BuiltInRegistries.f_257033_.get(new ResourceLocation(id)), count, tag);
    }
}
