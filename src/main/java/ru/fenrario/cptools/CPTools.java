/*
 * Entry point of the mod: the constructor runs once at load, reads the two client configs only on
 * the client side, then attaches setup, data-generation, command and permission handlers to the
 * two event buses. Mod-bus handlers set up packet handling on both sides and the image and socket
 * services on the client, and add the language provider during data generation. Game-bus handlers
 * register the root command tree and its permission nodes. The configs are loaded in the
 * constructor, before the client setup event fires.
 */
package ru.fenrario.cptools;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.logging.LogUtils;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.server.permission.events.PermissionGatherEvent;

import org.slf4j.Logger;

import ru.fenrario.cptools.client.config.ClientCasesConfig;
import ru.fenrario.cptools.client.config.ClientImagesConfig;
import ru.fenrario.cptools.client.service.image.ImageService;
import ru.fenrario.cptools.client.service.socket.SocketService;
import ru.fenrario.cptools.command.RootCommand;
import ru.fenrario.cptools.data.LanguageProvider;
import ru.fenrario.cptools.network.PacketHandler;

@Mod(CPTools.MOD_ID)
public class CPTools
{
    public static final String MOD_ID = "cptools";

    private static final Logger LOGGER = LogUtils.getLogger();

    public CPTools()
    {
        ModLoadingContext context = ModLoadingContext.get();
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        IEventBus eventBus = MinecraftForge.EVENT_BUS;

        // The dist check keeps a dedicated server from loading the client-only image and case
        // configs.
        if (FMLEnvironment.dist.isClient()) {
            ClientImagesConfig.get().load(context);
            ClientCasesConfig.get().load(context);
        }

        // These three go on the mod bus because lifecycle and data-gathering events are posted
        // there; command and permission events are posted on the game bus
        // (MinecraftForge.EVENT_BUS).
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::clientSetup);
        modEventBus.addListener(this::registerDataProviders);

        eventBus.addListener(this::registerCommands);
        eventBus.addListener(this::registerPermissionNodes);
    }

    /**
     * Builds an id in this mod's namespace, e.g. rl("x") gives cptools:x.
     */
    public static ResourceLocation rl(String path) {
        return new ResourceLocation(MOD_ID, path);
    }

    private void commonSetup(final FMLCommonSetupEvent event)
    {
        PacketHandler.init();
    }

    private void clientSetup(FMLClientSetupEvent event)
    {
        ImageService.get().init();
        SocketService.get().init();
    }

    private void registerDataProviders(GatherDataEvent event)
    {
        DataGenerator generator = event.getGenerator();
        PackOutput packOutput = generator.getPackOutput();

        // The first argument gates the provider, so it only runs when the data run includes client
        // resources.
        generator.addProvider(event.includeClient(), new LanguageProvider(packOutput));
    }

    private void registerCommands(RegisterCommandsEvent event)
    {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        RootCommand.register(dispatcher);
    }

    private void registerPermissionNodes(PermissionGatherEvent.Nodes event)
    {
        // Hands over the event's addNodes as a callback, so RootCommand passes its own nodes
        // straight to the event.
        RootCommand.registerPermissions(event::addNodes);
    }
}
