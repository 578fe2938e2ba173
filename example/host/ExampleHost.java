/** Example host: does what the Forge server does for this mod, and no more; not part of the mod jar. */
package host;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import com.electronwill.nightconfig.toml.TomlParser;
import com.lanvitra.pehkuihurts.Config;
import com.lanvitra.pehkuihurts.PehkuiHurts;
import com.lanvitra.pehkuihurts.PehkuiHurtsCommand;
import com.lanvitra.pehkuihurts.SpawnRandomSize;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import virtuoel.pehkui.api.ScaleTypes;

/**
 * One host owns a mod loading context, a server, a server-side level and a command dispatcher, and
 * each method acts on these same objects, so players, mobs, config and commands all meet in one
 * world.
 */
public class ExampleHost {
    public final FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
    public final MinecraftServer server = new MinecraftServer();
    public final Level level = new Level(false);
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public ExampleHost() throws Exception {
        for (Class<?> subscriber : List.of(Config.class, PehkuiHurts.class, PehkuiHurtsCommand.class, SpawnRandomSize.class)) {
            // Each class must carry @Mod.EventBusSubscriber, or getAnnotation returns null and
            // this line throws; MOD-bus classes go to the context's bus and the rest go to the
            // game bus.
            boolean modBus = subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD;
            (modBus ? context.getModEventBus() : MinecraftForge.EVENT_BUS).register(subscriber);
        }
        new PehkuiHurts(context);
        Path file = Path.of("config", PehkuiHurts.MODID + "-common.toml");
        // The path is resolved from the working directory; when the file is absent, empty text is
        // parsed instead, so a first run needs no file.
        loadConfig(Files.exists(file) ? Files.readString(file) : "");
        // Commands exist only after this post, so run() called before it finds no root node and
        // throws "Unknown command".
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    /** Loads TOML text into the mod's common config, as on load or reload; missing keys keep their defaults. */
    public void loadConfig(String toml) {
        context.getConfig(ModConfig.Type.COMMON).setConfig(new TomlParser().parse(toml));
        // The event is posted only after the new config is in place, so listeners that re-read
        // their values see this TOML and not the previous one.
        context.getModEventBus().post(new ModConfigEvent());
    }

    /**
     * The player joins the player list and the level before the login event, so listeners can find
     * it by name and by box; calling this twice for one player adds it twice to both, and lookup
     * by name returns the first entry.
     */
    public ServerPlayer logIn(ServerPlayer player) {
        server.getPlayerList().placeNewPlayer(player);
        level.addFreshEntity(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /**
     * The box follows the scale given here, for example scale 4 at x=0 spans x -1.2 to 1.2 and is
     * 7.2 high; unlike logIn, no event is posted.
     */
    public LivingEntity spawn(float scale, double x) {
        LivingEntity mob = new LivingEntity(level);
        ScaleTypes.BASE.getScaleData(mob).setScale(scale);
        mob.setPos(x, 0, 0);
        level.addFreshEntity(mob);
        return mob;
    }

    public void tick(LivingEntity entity) {
        // Only the given entity gets a tick event; other entities in the level are not ticked.
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(entity));
    }

    public int run(String command, int permissionLevel, Consumer<Component> replies) {
        // The level is compared with >= by hasPermission; a node whose requirement fails counts as
        // not matching, so too low a level throws IllegalArgumentException instead of sending a
        // failure reply.
        return dispatcher.execute(command, new CommandSourceStack(server, permissionLevel, replies));
    }

    public static void main(String[] args) throws Exception {
        ExampleHost host = new ExampleHost();
        Consumer<Component> console = reply -> System.out.println("  " + reply.getStyle() + ": " + reply.getString());
        // Copied into an ArrayList because "Nobody" is added later, and List.of gives a list that
        // cannot grow.
        List<String> names = new ArrayList<>(args.length > 0 ? List.of(args) : List.of("Alex", "Steve"));
        for (String name : names) {
            float size = ScaleTypes.BASE.getScaleData(host.logIn(new ServerPlayer(host.level, name))).getScale();
            System.out.println(name + " logged in, size " + size);
        }
        // "Nobody" never logs in, so its command shows the reply for a player who is not online.
        names.add("Nobody");
        for (String name : names) {
            System.out.println("> PehkuiHurts random " + name);
            host.run("PehkuiHurts random " + name, 4, console);
        }
        try {
            host.run("PehkuiHurts random " + names.get(0), 0, console);
        } catch (IllegalArgumentException e) {
            System.out.println("Refused with permission 0: " + e.getMessage());
        }
        // The 4.0 mob's box reaches x + 1.2 and the 0.5 mob spans 2.85 to 3.15, so in the loop
        // below they first overlap at tick 4, x=2.0; whether health drops there is up to the mod
        // and its config.
        LivingEntity big = host.spawn(4.0F, 0);
        LivingEntity small = host.spawn(0.5F, 3);
        for (int tick = 0; tick < 6; tick++) {
            big.setPos(tick * 0.5D, 0, 0);
            host.tick(big);
            System.out.println("Mob of size 4.0 at x=" + big.getX() + "; health of the 0.5 one at x=3: " + small.getHealth());
        }
    }
}
