/*
 * Drives a player-owned companion entity, a subclass of class_1642, from short text messages.
 * processCommand matches keywords in a message, stores a command string in tracked data, primes
 * the fields of the chosen task and replies to the sender. Each call of method_5958 (one tick in
 * the counters below) reads that command and runs the matching helper, so builds, fetch runs,
 * baking, going home and scouting advance a little per tick, and most of them end by switching the
 * command to stay or follow. Two nested plan classes precompute ordered block placement lists that
 * the build helpers place a few at a time after a start delay. Fetch runs do not pick up world
 * drops: after working near a found spot they create stacks with random counts and deposit them
 * through deliverToChest, which reads the shared fetchChestPos, while a static map lists
 * companions per owner UUID.
 */
package ixririo.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;

import net.minecraft.class_1263;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1429;
import net.minecraft.class_1542;
import net.minecraft.class_1569;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2609;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2742;
import net.minecraft.class_2746;
import net.minecraft.class_2750;
import net.minecraft.class_2756;
import net.minecraft.class_2902;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3481;
import net.minecraft.class_3489;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * The command string in CURRENT_COMMAND is the single switch for behaviour, and task progress
 * lives in plain instance fields. Only owner, command, the two fetch days and the home bed are
 * written by method_5652, so after a load a restored fetch, wood, bake or scout command finds its
 * position field null and drops to stay, while a restored build command has no plan to run.
 */
public class ChatCommandCompanionEggEntity extends class_1642 {
    /**
     * Owner UUID as text in tracked data, with an empty default. getOwnerUUID parses it when the
     * ownerUUID field is still null, so an empty or malformed value yields no owner.
     */
    private static final class_2940<String> OWNER_UUID_STRING = class_2945.method_12791(ChatCommandCompanionEggEntity.class,
            class_2943.field_13326);
    /**
     * Holds the active CMD_* string and starts as follow. method_5958 compares it with equals, so
     * an unknown string runs no task helper, while healing, auto-defend and auto-sleep still run.
     */
    private static final class_2940<String> CURRENT_COMMAND = class_2945.method_12791(ChatCommandCompanionEggEntity.class,
            class_2943.field_13326);
    
    /**
     * Values stored in CURRENT_COMMAND and saved under CompanionCommand; a stored value that
     * matches none of these constants runs no task.
     */
    public static final String CMD_FOLLOW = "follow";
    public static final String CMD_STAY = "stay";
    public static final String CMD_ATTACK = "attack";
    public static final String CMD_GUARD = "guard";
    public static final String CMD_BUILD = "build";
    public static final String CMD_FETCH_FOOD = "fetch_food";
    public static final String CMD_FETCH_ORES = "fetch_ores";
    public static final String CMD_GO_HOME = "go_home";
    public static final String CMD_SCOUT = "scout";
    /**
     * Shared by every instance, mapping an owner UUID to the companions registered for it.
     * registerCompanion appends without a duplicate check, so each registration of the same entity
     * adds another entry and unregisterCompanion removes one entry per call; an owner key is
     * dropped once its list empties.
     */
    private static final Map<UUID, List<ChatCommandCompanionEggEntity>> ACTIVE_COMPANIONS = new HashMap<>();
    
    /**
     * Cached owner, set by setCompanionOwner and method_5749, or lazily by getOwnerUUID from the
     * tracked string. method_5650 and method_5652 read this field directly rather than calling
     * getOwnerUUID.
     */
    private UUID ownerUUID;
    /**
     * Non-null from the moment startModernHouseBuild accepts a build until the last placement is
     * made; while it is set, further modern build requests are refused.
     */
    private ModernBuildPlan modernBuildPlan;
    /**
     * Ticks to wait before the first modern placement; set to 60 at start and counted down to 0 by
     * tickModernBuild.
     */
    private int modernBuildDelayTicks;
    /**
     * Index of the next entry in modernBuildPlan.placements; it advances once per placement, so no
     * entry is visited twice.
     */
    private int modernBuildStep;
    /**
     * World position that every placement offset is added to, found by findModernHouseBase.
     */
    private class_2338 modernBuildBase;
    /**
     * Large-house counterparts of the modern fields: a non-null plan blocks new large builds, the
     * delay starts at 80 and the step indexes placements.
     */
    private LargeBuildPlan largeBuildPlan;
    private int largeBuildDelayTicks;
    private int largeBuildStep;
    private class_2338 largeBuildBase;
    /**
     * Delivery chest for food and ore runs, found near the sender when the run starts.
     * deliverToChest always writes here, which is why the wood delivery swaps its own chest in and
     * back out.
     */
    private class_2338 fetchChestPos;
    /**
     * Stack carried back to the chest. It is empty while searching or working and is filled by
     * generateFoodStack or generateOreBundle.
     */
    private class_1799 fetchCarriedStack = class_1799.field_8037;
    /**
     * Spot walked to during a food or ore run; it is chosen again whenever it is null or
     * fetchCooldownTicks has run out.
     */
    private class_2338 fetchTargetPos;
    /**
     * Retarget timer shared by food and ore runs: set to 60 or 80 when a target is chosen, and
     * decremented at the start of each fetch tick.
     */
    private int fetchCooldownTicks;
    /**
     * Bed recorded by tickAutoSleep or loaded from saved data. Go home requests are refused while
     * it is null, and tickGoHome clears it when the block there no longer carries the
     * class_3481.field_16443 tag.
     */
    private class_2338 homeBedPos;
    /**
     * Last seen owner method_6117 value. tickAutoDefend reacts only on a change, so one value
     * triggers at most one response.
     */
    private int lastOwnerAttackTime = -1;
    /**
     * Ticks until tickAutoSleep next looks at the owner. It is reset to 40 on every check, which
     * spaces checks 41 ticks apart.
     */
    private int sleepCheckCooldown;
    /**
     * Block position computed from the sender when scouting starts; null means no scout goal, and
     * tickScout then falls back to stay.
     */
    private class_2338 scoutTargetPos;
    /**
     * Ticks spent within range of scoutTargetPos; the report is sent once this reaches 80.
     */
    private int scoutHoldTicks;
    /**
     * Day index of the last accepted food request. -1 can never equal a day of 0 or more, so the
     * first request is always accepted.
     */
    private long lastFoodFetchDay = -1L;
    /**
     * Day index of the last accepted ore run. Starting at -2 means day 0 minus -2 gives 2, which
     * passes the two-day gap check.
     */
    private long lastOreFetchDay = -2L;
    /**
     * While above 0, the fetch helper only counts down and returns, so the companion waits before
     * heading to the chest. It is set to a random span when the work finishes.
     */
    private int fetchReturnDelayTicks;
    /**
     * Ticks spent within reach of fetchTargetPos. The bundle is made once this passes 40 for food
     * or 120 for ores, and then it is reset.
     */
    private int fetchWorkTicks;
    /**
     * Set together with fetchCarriedStack to mark the return leg. The helper stays in the
     * gathering branch only while the stack is empty and this flag is false.
     */
    private boolean fetchUsingCarriedStack;
    private int fetchCoalCount;
    /**
     * Iron count waiting for delivery. generateOreBundle sets it, and deliverToChest places it and
     * resets it to 0.
     */
    private int fetchIronCount;
    /**
     * Wood and bake command values are compared in method_5958 exactly like the public ones, but
     * no code outside the class can refer to them.
     */
    private static final String CMD_FETCH_WOOD = "fetch_wood";
    private static final String CMD_BAKE_FOOD = "bake_food";
    /**
     * Wood run state mirrors the fetch fields but is kept separate, so a wood run does not
     * overwrite food or ore progress. There is no carried flag: the stack alone marks the return
     * leg.
     */
    private class_2338 woodChestPos;
    private class_1799 woodCarriedStack = class_1799.field_8037;
    /**
     * Count set by generateWoodBundle for the second stack. It is delivered as field_8170 after
     * the carried stack and then zeroed.
     */
    private int woodBirchCount;
    private class_2338 woodTargetPos;
    private int woodCooldownTicks;
    private int woodReturnDelayTicks;
    private int woodWorkTicks;
    /**
     * Chest searched for raw food and coal, and the furnace found near that chest; both are set by
     * the bake command.
     */
    private class_2338 bakeChestPos;
    private class_2338 bakeFurnacePos;
    /**
     * Ticks spent near the furnace; the bake runs once this passes 120.
     */
    private int bakeWorkTicks;
    /**
     * True from the bake request until the bake attempt; when it is false, tickBakeFood only
     * switches to stay.
     */
    private boolean bakeUsingFurnace;

    /**
     * method_5803(true) is called here, again when an owner is set and again after loading, so the
     * flag is set on each of these paths.
     */
    public ChatCommandCompanionEggEntity(class_1299<? extends class_1642> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5803(true);
    }

    /**
     * Starts from the parent's class_1642.method_26940 builder and overrides four entries with
     * fixed values.
     */
    public static class_5132.class_5133 createCompanionAttributes() {
        return class_1642.method_26940()
                .method_26868(class_5134.field_23716, 40.0D)
                .method_26868(class_5134.field_23719, 0.35D)
                .method_26868(class_5134.field_23721, 6.0D)
                .method_26868(class_5134.field_23717, 48.0D);
    }

    /**
     * Registers defaults for both tracked keys after super, so a new entity starts with an empty
     * owner string and the follow command.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(OWNER_UUID_STRING, "");
        builder.method_56912(CURRENT_COMMAND, CMD_FOLLOW);
    }


    /**
     * Removes every goal from both selectors, since the predicate accepts all of them, and then
     * adds five goals to field_6201 at priorities 0 to 4. field_6185 is left empty.
     */
    protected void method_7208() {
        this.field_6201.method_35113(goal -> true);
        this.field_6185.method_35113(goal -> true);
        
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new class_1366(this, 1.2D, false));
        this.field_6201.method_6277(2, new class_1394(this, 0.8D));
        this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(4, new class_1376(this));
    }

    public boolean method_7209() {
        return false;
    }

    /**
     * Skips the parent implementation entirely. The world, source and amount are ignored, and the
     * gear refresh runs on every call whatever the source.
     */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // Companion never takes damage
        this.equipCompanionGear(); // Re-equip if damaged
        return false; // Don't die
    }

    public boolean method_5972() {
        return false;
    }

    public boolean method_6109() {
        return false;
    }

    protected class_3414 method_5994() {
        return null;
    }

    protected class_3414 method_6011(class_1282 source) {
        return null;
    }

    protected class_3414 method_6002() {
        return null;
    }

    protected void method_5712(class_2338 pos, class_2680 state) {
        // Silent
    }

    /**
     * Stores the owner in both the field and the tracked string so either lookup path finds it,
     * adds the entity to ACTIVE_COMPANIONS, equips gear and names it with the player's name plus
     * the suffix " AI". Calling it again registers the entity a second time.
     */
    public void setCompanionOwner(class_1657 player) {
        this.ownerUUID = player.method_5667();
        this.field_6011.method_12778(OWNER_UUID_STRING, player.method_5667().toString());
        registerCompanion(player.method_5667(), this);
        this.equipCompanionGear();
        String name = player.method_5477().getString() + " AI";
        this.method_5665(class_2561.method_43470(name));
        this.method_5880(true);
        this.method_5803(true);
    }

    /**
     * Builds new stacks on each call and puts one in each of five equipment slots, overwriting
     * anything there. It runs when an owner is set, on every method_64397 call and after loading.
     */
    private void equipCompanionGear() {
        this.method_5673(class_1304.field_6173, new class_1799(class_1802.field_22025));
        this.method_5673(class_1304.field_6169, new class_1799(class_1802.field_22027));
        this.method_5673(class_1304.field_6174, new class_1799(class_1802.field_22028));
        this.method_5673(class_1304.field_6172, new class_1799(class_1802.field_22029));
        this.method_5673(class_1304.field_6166, new class_1799(class_1802.field_22030));
    }

    /**
     * Returns the cached UUID, or parses the tracked string when it is first needed and caches the
     * result. An empty string gives null; a malformed one is ignored and gives null, and parsing
     * is tried again on the next call.
     */
    public UUID getOwnerUUID() {
        if (this.ownerUUID == null) {
            String uuidStr = this.field_6011.method_12789(OWNER_UUID_STRING);
            if (uuidStr != null && !uuidStr.isEmpty()) {
                try {
                    this.ownerUUID = UUID.fromString(uuidStr);
                } catch (IllegalArgumentException ignored) {}
            }
        }
        return this.ownerUUID;
    }

    /**
     * Resolves the owner through the world by UUID. It returns null when there is no owner or the
     * world returns none, and every caller in this class checks for null or type before using the
     * result.
     */
    public class_1657 getOwnerPlayer() {
        UUID uuid = getOwnerUUID();
        if (uuid == null) return null;
        return this.method_37908().method_18470(uuid);
    }

    public String getCurrentCommand() {
        return this.field_6011.method_12789(CURRENT_COMMAND);
    }

    /**
     * No validation is done: any string is stored, and method_5958 acts only on the CMD_* values.
     */
    public void setCurrentCommand(String command) {
        this.field_6011.method_12778(CURRENT_COMMAND, command);
    }

    /**
     * Matches keywords by substring in a fixed order and runs only the first branch that matches,
     * so a message with words from two branches acts on the earlier one; for example "follow and
     * guard" follows. A message with no keyword changes nothing and gets no reply. Replies go to
     * the sender, and nothing here checks that the sender is the owner.
     */
    public void processCommand(String message, class_3222 sender) {
        // Lowercases with the default locale and trims, so matching ignores case. Keywords also
        // match inside longer words.
        String lower = message.toLowerCase().trim();
        
        // Follow clears the value set by method_5980; method_5958 then handles staying near the
        // owner.
        if (lower.contains("follow") || lower.contains("follow me")) {
            setCurrentCommand(CMD_FOLLOW);
            this.method_5980(null);
            sendResponse(sender, "Following you!");
        }
        else if (lower.contains("stay") || lower.contains("sit") || lower.contains("wait")) {
            // Stay also calls method_6340 on method_5942() right away, and method_5958 repeats
            // both calls on every tick while the command stays.
            setCurrentCommand(CMD_STAY);
            this.method_5980(null);
            this.method_5942().method_6340();
            sendResponse(sender, "Staying here!");
        }
        else if (lower.contains("attack") || lower.contains("fight") || lower.contains("kill")) {
            // Attack sets the command even when no hostile is found, so method_5958 keeps calling
            // findNearestHostile on each tick until one appears.
            setCurrentCommand(CMD_ATTACK);
            class_1309 target = findNearestHostile();
            if (target != null) {
                this.method_5980(target);
                sendResponse(sender, "Attacking nearby enemies!");
            } else {
                sendResponse(sender, "No enemies nearby, but I'm ready to fight!");
            }
        }
        else if (lower.contains("guard") || lower.contains("protect") || lower.contains("defend")) {
            // Guard only sets the command. method_5958 then picks a hostile whenever the current
            // target is null or not alive, the same as for attack.
            setCurrentCommand(CMD_GUARD);
            sendResponse(sender, "Guarding this area!");
        }
        else if (lower.contains("come") || lower.contains("here")) {
            setCurrentCommand(CMD_FOLLOW);
            class_1657 owner = this.getOwnerPlayer();
            // method_5859 with the owner's coordinates is called only when method_5858 to the
            // owner is above 100; closer companions are left to the follow handling in
            // method_5958.
            if (owner != null && this.method_5858(owner) > 100) {
                this.method_5859(owner.method_23317(), owner.method_23318(), owner.method_23321());
            }
            sendResponse(sender, "Coming to you!");
        }
        else if ((lower.contains("build") && lower.contains("modern")) || lower.contains("modern house") ||
            lower.contains("two floor") || lower.contains("2 floor")) {
            // The modern and large branches must come before the plain build branch, because their
            // messages also contain "build" or "house". The start method runs only when
            // method_37908().field_9236 is false. Either way the command stays build, even when
            // the start method reports a failure.
            setCurrentCommand(CMD_BUILD);
            if (!this.method_37908().field_9236) {
                sendResponse(sender, startModernHouseBuild(sender));
            }
        }
        else if ((lower.contains("build") && lower.contains("large")) || lower.contains("large house") ||
            lower.contains("big house")) {
            setCurrentCommand(CMD_BUILD);
            if (!this.method_37908().field_9236) {
                sendResponse(sender, startLargeHouseBuild(sender));
            }
        }
        else if (lower.contains("build") || lower.contains("house")) {
            // The simple house is placed at once inside buildSimpleHouse, so the command returns
            // to stay within the same call. When field_9236 is true, the command is left as build
            // and no reply is sent.
            setCurrentCommand(CMD_BUILD);
            if (!this.method_37908().field_9236) {
                sendResponse(sender, buildSimpleHouse(sender));
                setCurrentCommand(CMD_STAY);
            }
        }
        else if (lower.contains("food") && (lower.contains("bring") || lower.contains("get") || lower.contains("fetch"))) {
            long day = sender.method_37908().method_8532() / 24000L;
            if (this.lastFoodFetchDay == day) {
                sendResponse(sender, "I've already gathered food today. Ask again tomorrow.");
                return;
            }
            // Chest searching needs the sender's world to be a class_3218; otherwise the run is
            // refused before any state changes.
            if (!(sender.method_37908() instanceof class_3218 serverWorld)) {
                sendResponse(sender, "I can only do that in a real world.");
                return;
            }
            // The chest is searched around the sender's block position, not the companion's.
            this.fetchChestPos = findNearestChestPos(serverWorld, sender.method_24515());
            if (this.fetchChestPos == null) {
                sendResponse(sender, "I couldn't find a nearby chest to deliver to.");
                return;
            }
            // Resets every food and ore field, including the ore counts, so nothing from an
            // earlier run carries into this one.
            this.fetchCarriedStack = class_1799.field_8037;
            this.fetchTargetPos = null;
            this.fetchReturnDelayTicks = 0;
            this.fetchWorkTicks = 0;
            this.fetchUsingCarriedStack = false;
            this.fetchCoalCount = 0;
            this.fetchIronCount = 0;
            this.lastFoodFetchDay = day;
            setCurrentCommand(CMD_FETCH_FOOD);
            sendResponse(sender, "I'll hunt nearby animals for food and bring it back to the nearest chest.");
        }
        else if ((lower.contains("ore") || lower.contains("iron") || lower.contains("coal") || lower.contains("copper") || lower.contains("gold")) &&
            (lower.contains("bring") || lower.contains("get") || lower.contains("fetch"))) {
            // Because branches are tried in order, any message holding one of these words inside
            // another word plus a fetch verb starts an ore run; for example "get wood from the
            // forest" matches, since forest contains ore.
            long day = sender.method_37908().method_8532() / 24000L;
            // With the last run on day 5, day 6 gives a gap of 1 and is refused, while day 7 gives
            // 2 and is accepted.
            if (day - this.lastOreFetchDay < 2L) {
                sendResponse(sender, "I can only do ore runs once every two days.");
                return;
            }
            if (!(sender.method_37908() instanceof class_3218 serverWorld)) {
                sendResponse(sender, "I can only do that in a real world.");
                return;
            }
            this.fetchChestPos = findNearestChestPos(serverWorld, sender.method_24515());
            if (this.fetchChestPos == null) {
                sendResponse(sender, "I couldn't find a nearby chest to deliver to.");
                return;
            }
            this.fetchCarriedStack = class_1799.field_8037;
            this.fetchTargetPos = null;
            this.fetchReturnDelayTicks = 0;
            this.fetchWorkTicks = 0;
            this.fetchUsingCarriedStack = false;
            this.fetchCoalCount = 0;
            this.fetchIronCount = 0;
            // As with food, the day is recorded only after the chest search succeeds.
            this.lastOreFetchDay = day;
            setCurrentCommand(CMD_FETCH_ORES);
            sendResponse(sender, "Heading to the nearest cave to mine coal and iron. I'll return to the chest when done.");
        }
        else if (lower.contains("go back home") || lower.contains("go home") || lower.contains("return home")) {
            // homeBedPos comes only from tickAutoSleep or saved data, so a companion that has
            // never slept refuses this command.
            if (this.homeBedPos == null) {
                sendResponse(sender, "I don't have a home bed yet. Let me sleep in one first.");
            } else {
                setCurrentCommand(CMD_GO_HOME);
                sendResponse(sender, "Going back home.");
            }
        }
        else if ((lower.contains("go get") || lower.contains("fetch") || lower.contains("bring")) &&
            lower.contains("oak") && lower.contains("birch") && lower.contains("wood")) {
            // Needs a fetch verb and all three words oak, birch and wood, as in "go get oak and
            // birch wood". A message that also holds food or ore words with a fetch verb is caught
            // by an earlier branch first.
            if (!(sender.method_37908() instanceof class_3218 serverWorld)) {
                sendResponse(sender, "I can only do that in a real world.");
                return;
            }
            // Uses woodChestPos rather than fetchChestPos, so the chest of a food or ore run is
            // kept.
            this.woodChestPos = findNearestChestPos(serverWorld, sender.method_24515());
            if (this.woodChestPos == null) {
                sendResponse(sender, "I couldn't find a nearby chest to deliver to.");
                return;
            }
            this.woodCarriedStack = class_1799.field_8037;
            this.woodTargetPos = null;
            this.woodReturnDelayTicks = 0;
            this.woodWorkTicks = 0;
            setCurrentCommand(CMD_FETCH_WOOD);
            sendResponse(sender, "I'll gather oak and birch logs and drop them at the nearest chest.");
        }
        else if ((lower.contains("bake") || lower.contains("cook")) && lower.contains("food")) {
            // Needs bake or cook together with food. A food message that also contains bring, get
            // or fetch never reaches here, because the food fetch branch comes first.
            if (!(sender.method_37908() instanceof class_3218 serverWorld)) {
                sendResponse(sender, "I can only do that in a real world.");
                return;
            }
            this.bakeChestPos = findNearestChestPos(serverWorld, sender.method_24515());
            if (this.bakeChestPos == null) {
                sendResponse(sender, "I couldn't find a nearby chest with food.");
                return;
            }
            // The furnace is searched around the chest, so it lies within 12 on x and z and within
            // 2 on y of the chest.
            this.bakeFurnacePos = findNearestFurnacePos(serverWorld, this.bakeChestPos);
            if (this.bakeFurnacePos == null) {
                sendResponse(sender, "I couldn't find a furnace nearby to bake with.");
                return;
            }
            // No item check happens here; whether the chest holds food and coal is learned only
            // when runBakeProcess runs.
            this.bakeWorkTicks = 0;
            this.bakeUsingFurnace = true;
            setCurrentCommand(CMD_BAKE_FOOD);
            sendResponse(sender, "I'll bake the food using coal and leave it in the furnace.");
        }
        else if (lower.contains("patrol") || lower.contains("patrol area")) {
            // Patrol reuses the guard command, so method_5958 treats it exactly like guard.
            setCurrentCommand(CMD_GUARD);
            sendResponse(sender, "Patrolling around this area.");
        }
        else if ((lower.contains("scout") || lower.contains("explore")) && lower.contains("ahead")) {
            // Needs scout or explore together with ahead.
            setCurrentCommand(CMD_SCOUT);
            // The vector from sender.method_5828(1.0F) is scaled by 40 and each component is
            // rounded; (0.6, -0.1, 0.8) becomes an offset of (24, -4, 32) from the sender's block.
            class_243 scoutVec = sender.method_5828(1.0F).method_1021(40.0D);
            this.scoutTargetPos = sender.method_24515().method_10069((int)Math.round(scoutVec.field_1352), (int)Math.round(scoutVec.field_1351), (int)Math.round(scoutVec.field_1350));
            this.scoutHoldTicks = 0;
            sendResponse(sender, "Scouting ahead and reporting back.");
        }
        else if (lower.contains("heal") || lower.contains("eat")) {
            // Heal or eat switches to stay before healing, so the companion drops whatever task it
            // had.
            setCurrentCommand(CMD_STAY);
            this.method_6025(this.method_6063());
            sendResponse(sender, "All patched up.");
        }
        else if (lower.contains("arm") || lower.contains("gear up") || lower.contains("re-equip") || lower.contains("equip")) {
            // Gear up leaves the command unchanged, so a running task continues.
            this.equipCompanionGear();
            sendResponse(sender, "Equipped and ready.");
        }
        else if (lower.contains("regroup") || lower.contains("rally")) {
            // Regroup calls method_5859 with the owner's coordinates at any distance, unlike come,
            // which does so only beyond 100.
            setCurrentCommand(CMD_FOLLOW);
            class_1657 owner = this.getOwnerPlayer();
            if (owner != null) {
                this.method_5859(owner.method_23317(), owner.method_23318(), owner.method_23321());
            }
            sendResponse(sender, "Regrouping at your position.");
        }
        else if (lower.contains("hello") || lower.contains("hi") || lower.contains("hey")) {
            // Greeting words are checked before help, so a message with both gets the greeting
            // reply.
            sendResponse(sender, "Hello! Commands: follow, stay, attack, guard, come, build, food, ores, wood, bake food, go back home, patrol, scout ahead, heal, gear up, regroup, help");
        }
        else if (lower.contains("help")) {
            sendResponse(sender, "Commands: follow, stay, attack, guard, come, build (modern/large), bring food, bring ores, go get oak and birch wood, bake food, go back home, patrol, scout ahead, heal, gear up, regroup");
        }
    }

    /**
     * Every reply goes only to the given player, with a fixed prefix; the false argument is passed
     * to method_7353 as it is.
     */
    private void sendResponse(class_3222 player, String msg) {
        player.method_7353(class_2561.method_43470("§b[Companion]§r " + msg), false);
    }

    /**
     * Searches the companion's box widened by 24 through method_1014, keeps living class_1569
     * entities that are not companions, and returns the one with the smallest method_5858 value.
     * Ties keep the first in list order, and null is returned when none qualify.
     */
    private class_1309 findNearestHostile() {
        class_238 box = this.method_5829().method_1014(24.0D);
        List<class_1309> entities = this.method_37908().method_8390(class_1309.class, box,
                e -> e instanceof class_1569 && e.method_5805()
                        && !(e instanceof ChatCommandCompanionEggEntity));
        class_1309 nearest = null;
        double nearestDist = Double.MAX_VALUE;
        for (class_1309 e : entities) {
            double dist = this.method_5858(e);
            if (dist < nearestDist) {
                nearestDist = dist;
                nearest = e;
            }
        }
        return nearest;
    }

    /**
     * Places a hollow 5x5 shell with a floor, three wall layers and a roof in one call, using the
     * first placeable stack in the owner's inventory. The checks run in the order world type,
     * owner, material, block item, then amount; nothing is placed or taken unless all of them
     * pass.
     */
    private String buildSimpleHouse(class_1657 owner) {
        if (!(this.method_37908() instanceof class_3218 serverWorld)) {
            return "I can only build in a real world.";
        }
        if (owner == null) {
            return "I need to know who you are to build.";
        }
        // Starts two blocks from the owner on x and z, then moves up to the first of six heights
        // that passes method_22347. If none passes, the original height is kept.
        class_2338 base = owner.method_24515().method_10069(2, 0, 2);
        for (int y = 0; y < 6; y++) {
            class_2338 check = base.method_10086(y);
            if (serverWorld.method_22347(check)) {
                base = check;
                break;
            }
        }
        int width = 5;
        int height = 3;
        int depth = 5;

        class_1799 itemStack = findBuildMaterial(owner);
        if (itemStack == null || itemStack.method_7960()) {
            return "I need blocks in your inventory to build a house.";
        }
        class_1792 item = itemStack.method_7909();
        if (!(item instanceof class_1747 blockItem)) {
            return "The blocks you gave me can't be placed.";
        }
        class_2680 blockState = blockItem.method_7711().method_9564();
        // Counts floor, walls and roof without subtracting the door gap: 25 + (10 + 10 - 4) * 3 +
        // 25 = 98 for the 5x3x5 size.
        int totalBlocks = (width * depth)
            + ((width * 2 + depth * 2 - 4) * height)
            + (width * depth);
        // When owner.method_68878() is true, hasEnoughBlocks passes and consumeBlocks takes
        // nothing.
        if (!hasEnoughBlocks(owner, itemStack, totalBlocks)) {
            return "I don't have enough blocks to build the house.";
        }

        for (int x = 0; x < width; x++) {
            for (int z = 0; z < depth; z++) {
                setBlockIfPossible(serverWorld, base.method_10069(x, 0, z), blockState);
            }
        }
        // Only perimeter columns get wall blocks; the inside is left as it was.
        for (int y = 1; y <= height; y++) {
            for (int x = 0; x < width; x++) {
                for (int z = 0; z < depth; z++) {
                    if (x == 0 || x == width - 1 || z == 0 || z == depth - 1) {
                        // Leaves a gap two blocks high at the middle of the z = 0 wall, where the
                        // door goes.
                        if (x == width / 2 && z == 0 && y <= 2) {
                            continue;
                        }
                        setBlockIfPossible(serverWorld, base.method_10069(x, y, z), blockState);
                    }
                }
            }
        }
        // The roof sits one above the top wall layer, at height + 1.
        for (int x = 0; x < width; x++) {
            for (int z = 0; z < depth; z++) {
                setBlockIfPossible(serverWorld, base.method_10069(x, height + 1, z), blockState);
            }
        }
        // The door goes into the gap at x = 2, z = 0. It is placed before any items are taken, so
        // the door search still finds the door item.
        boolean doorPlaced = placeDoorIfPossible(serverWorld, owner, base.method_10069(width / 2, 1, 0), class_2350.field_11035);
        // Blocks are taken after placement, and the full count is charged even for positions
        // setBlockIfPossible skipped.
        consumeBlocks(owner, itemStack, totalBlocks);
        if (doorPlaced) {
            consumeAnyDoor(owner);
        }
        return "Built a simple house with your blocks!";
    }

    /**
     * Returns the first non-empty stack whose item is a class_1747, scanning slots from 0. This
     * can be any placeable item. The returned stack is the live inventory stack and is used only
     * to pick the item. With none found, it returns the empty stack.
     */
    private class_1799 findBuildMaterial(class_1657 owner) {
        for (int i = 0; i < owner.method_31548().method_5439(); i++) {
            class_1799 stack = owner.method_31548().method_5438(i);
            if (!stack.method_7960() && stack.method_7909() instanceof class_1747) {
                return stack;
            }
        }
        return class_1799.field_8037;
    }

    /**
     * Sums the counts of every slot holding the same item and stops as soon as the sum reaches
     * needed. A needed of 0 or less passes even with no matching slot.
     */
    private boolean hasEnoughBlocks(class_1657 owner, class_1799 stack, int needed) {
        if (owner.method_68878()) {
            return true;
        }
        int total = 0;
        class_1792 item = stack.method_7909();
        for (int i = 0; i < owner.method_31548().method_5439(); i++) {
            class_1799 inv = owner.method_31548().method_5438(i);
            if (!inv.method_7960() && inv.method_7909() == item) {
                total += inv.method_7947();
                if (total >= needed) {
                    return true;
                }
            }
        }
        return total >= needed;
    }

    /**
     * Takes from matching slots in slot order until needed is met; with 98 needed and slots of 64
     * and 64, it takes 64 and then 34. If the inventory holds less, it takes what there is and
     * stops at the end.
     */
    private void consumeBlocks(class_1657 owner, class_1799 stack, int needed) {
        if (owner.method_68878()) {
            return;
        }
        class_1792 item = stack.method_7909();
        for (int i = 0; i < owner.method_31548().method_5439(); i++) {
            class_1799 inv = owner.method_31548().method_5438(i);
            if (!inv.method_7960() && inv.method_7909() == item) {
                int take = Math.min(inv.method_7947(), needed);
                inv.method_7934(take);
                needed -= take;
                if (needed <= 0) {
                    return;
                }
            }
        }
    }

    /**
     * Only replaces air or blocks whose hardness is 0. Placement over solid or unbreakable terrain
     * is silently skipped.
     */
    private void setBlockIfPossible(class_3218 world, class_2338 pos, class_2680 state) {
        if (world.method_22347(pos) || world.method_8320(pos).method_26214(world, pos) == 0.0F) {
            world.method_8501(pos, state);
        }
    }

    /**
     * Scans the owner's inventory for a placeable item whose default state has both field_12481
     * and field_12533. It sets the lower half at pos and the upper half one above with
     * method_8501, bypassing setBlockIfPossible. Returns false when no such item exists; nothing
     * is taken here.
     */
    private boolean placeDoorIfPossible(class_3218 world, class_1657 owner, class_2338 pos, class_2350 facing) {
        for (int i = 0; i < owner.method_31548().method_5439(); i++) {
            class_1799 stack = owner.method_31548().method_5438(i);
            if (stack.method_7960() || !(stack.method_7909() instanceof class_1747 blockItem)) {
                continue;
            }
            class_2680 state = blockItem.method_7711().method_9564();
            if (state.method_28498(class_2741.field_12481) && state.method_28498(class_2741.field_12533)) {
                world.method_8501(pos, state.method_11657(class_2741.field_12481, facing)
                    .method_11657(class_2741.field_12533, class_2756.field_12607));
                world.method_8501(pos.method_10084(), state.method_11657(class_2741.field_12481, facing)
                    .method_11657(class_2741.field_12533, class_2756.field_12609));
                return true;
            }
        }
        return false;
    }

    /**
     * Removes one item from the first placeable stack whose default state has field_12533. This
     * test checks field_12533 only, while placeDoorIfPossible also required field_12481.
     */
    private void consumeAnyDoor(class_1657 owner) {
        if (owner.method_68878()) {
            return;
        }
        for (int i = 0; i < owner.method_31548().method_5439(); i++) {
            class_1799 inv = owner.method_31548().method_5438(i);
            if (!inv.method_7960() && inv.method_7909() instanceof class_1747 blockItem) {
                class_2680 state = blockItem.method_7711().method_9564();
                if (state.method_28498(class_2741.field_12533)) {
                    inv.method_7934(1);
                    return;
                }
            }
        }
    }

    /**
     * Checks world type, owner and whether a modern build is already active, then finds a base. On
     * success it only records the plan, delay, step and base; tickModernBuild places the blocks
     * later. Unlike the large build, it checks and takes no inventory items.
     */
    private String startModernHouseBuild(class_1657 owner) {
        if (!(this.method_37908() instanceof class_3218 serverWorld)) {
            return "I can only build in a real world.";
        }
        if (owner == null) {
            return "I need to know who you are to build.";
        }
        if (this.modernBuildPlan != null) {
            return "I'm already building a modern house.";
        }
        // The search starts five blocks from the owner on x and z.
        class_2338 base = findModernHouseBase(serverWorld, owner.method_24515().method_10069(5, 0, 5));
        if (base == null) {
            return "I can't find a clear spot for a modern house.";
        }
        this.modernBuildPlan = new ModernBuildPlan();
        this.modernBuildDelayTicks = 60;
        this.modernBuildStep = 0;
        this.modernBuildBase = base;
        return "Starting a large modern house soon!";
    }

    /**
     * Checks world type, owner, active build and a clear base, then the material amount and the
     * three utility items. Only when all of them pass are the blocks and utility items taken, all
     * up front, before any block is placed.
     */
    private String startLargeHouseBuild(class_1657 owner) {
        if (!(this.method_37908() instanceof class_3218 serverWorld)) {
            return "I can only build in a real world.";
        }
        if (owner == null) {
            return "I need to know who you are to build.";
        }
        if (this.largeBuildPlan != null) {
            return "I'm already building a large house.";
        }
        class_2338 base = findLargeHouseBase(serverWorld, owner.method_24515().method_10069(6, 0, 6));
        if (base == null) {
            return "I can't find a clear spot for a large house.";
        }
        // The plan is built first, because the needed amount comes from its primary placement
        // count.
        LargeBuildPlan plan = new LargeBuildPlan();
        class_1799 primaryMaterial = findBuildMaterial(owner);
        if (primaryMaterial.method_7960() || !(primaryMaterial.method_7909() instanceof class_1747 blockItem)) {
            return "I need blocks in your inventory to build a large house.";
        }
        if (!hasEnoughBlocks(owner, primaryMaterial, plan.getPrimaryBlockCount())) {
            return "You don't have enough blocks for the large house.";
        }
        if (!hasRequiredUtilities(owner)) {
            return "I need a bed, a crafting table, and a chest in your inventory for the large house.";
        }
        class_2680 primaryState = blockItem.method_7711().method_9564();
        consumeBlocks(owner, primaryMaterial, plan.getPrimaryBlockCount());
        consumeUtilityItems(owner);
        // Every placement flagged primary gets the default state of the owner's block, replacing
        // the states buildPlan wrote for floors, walls, columns and roof.
        this.largeBuildPlan = plan.withPrimaryBlock(primaryState);
        this.largeBuildDelayTicks = 80;
        this.largeBuildStep = 0;
        this.largeBuildBase = base;
        return "Starting a large house build now. I'll use your materials.";
    }

    /**
     * Takes the position method_8598 returns for field_13202 at start, begins one block above it,
     * and tries five base heights going up. The first height whose whole 15x12x13 box is clear is
     * returned; otherwise null.
     */
    private class_2338 findModernHouseBase(class_3218 world, class_2338 start) {
        class_2338 ground = world.method_8598(class_2902.class_2903.field_13202, start);
        class_2338 base = ground.method_10084();
        for (int y = 0; y <= 4; y++) {
            class_2338 test = base.method_10086(y);
            if (isAreaClear(world, test, ModernBuildPlan.WIDTH, ModernBuildPlan.HEIGHT, ModernBuildPlan.DEPTH)) {
                return test;
            }
        }
        return null;
    }

    /**
     * Every cell in the width x height x depth box must pass method_26215 or method_45474, and the
     * method returns false at the first cell that passes neither. A 15x12x13 box checks up to 2340
     * cells.
     */
    private boolean isAreaClear(class_3218 world, class_2338 base, int width, int height, int depth) {
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                for (int z = 0; z < depth; z++) {
                    class_2338 pos = base.method_10069(x, y, z);
                    class_2680 state = world.method_8320(pos);
                    if (!state.method_26215() && !state.method_45474()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Same search as findModernHouseBase, using the 19x10x15 large box, which is up to 2850 cells
     * per height.
     */
    private class_2338 findLargeHouseBase(class_3218 world, class_2338 start) {
        class_2338 ground = world.method_8598(class_2902.class_2903.field_13202, start);
        class_2338 base = ground.method_10084();
        for (int y = 0; y <= 4; y++) {
            class_2338 test = base.method_10086(y);
            if (isAreaClear(world, test, LargeBuildPlan.WIDTH, LargeBuildPlan.HEIGHT, LargeBuildPlan.DEPTH)) {
                return test;
            }
        }
        return null;
    }

    /**
     * Each slot is tested for the bed tag, field_8465 and field_8106 in that order and counts
     * toward the first that matches. Returns true once all three kinds have been seen, false
     * otherwise.
     */
    private boolean hasRequiredUtilities(class_1657 owner) {
        boolean hasBed = false;
        boolean hasCrafting = false;
        boolean hasChest = false;
        for (int i = 0; i < owner.method_31548().method_5439(); i++) {
            class_1799 stack = owner.method_31548().method_5438(i);
            if (stack.method_7960()) {
                continue;
            }
            if (stack.method_31573(class_3489.field_16444)) {
                hasBed = true;
            } else if (stack.method_7909() == class_1802.field_8465) {
                hasCrafting = true;
            } else if (stack.method_7909() == class_1802.field_8106) {
                hasChest = true;
            }
            if (hasBed && hasCrafting && hasChest) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes one item of each of the three kinds from the first matching slots in slot order. A
     * slot of a kind already taken falls through to the next test. Does nothing when method_68878
     * is true, matching consumeBlocks.
     */
    private void consumeUtilityItems(class_1657 owner) {
        if (owner.method_68878()) {
            return;
        }
        boolean tookBed = false;
        boolean tookCrafting = false;
        boolean tookChest = false;
        for (int i = 0; i < owner.method_31548().method_5439(); i++) {
            class_1799 stack = owner.method_31548().method_5438(i);
            if (stack.method_7960()) {
                continue;
            }
            if (!tookBed && stack.method_31573(class_3489.field_16444)) {
                stack.method_7934(1);
                tookBed = true;
            } else if (!tookCrafting && stack.method_7909() == class_1802.field_8465) {
                stack.method_7934(1);
                tookCrafting = true;
            } else if (!tookChest && stack.method_7909() == class_1802.field_8106) {
                stack.method_7934(1);
                tookChest = true;
            }
            if (tookBed && tookCrafting && tookChest) {
                return;
            }
        }
    }

    /**
     * Waits out the delay, then places up to three entries per tick in list order, each by its own
     * rule: doors are set directly, panes get their side properties, and everything else goes
     * through setBlockIfPossible. Order matters because setBlockIfPossible does not overwrite
     * blocks that are neither air nor zero hardness, so the first entry for a position usually
     * decides it.
     */
    private void tickModernBuild(class_3218 world, class_1657 owner) {
        if (this.modernBuildPlan == null || this.modernBuildBase == null) {
            return;
        }
        if (this.modernBuildDelayTicks > 0) {
            this.modernBuildDelayTicks--;
            return;
        }
        // At three per tick, a plan of 900 entries takes 300 ticks after the 60-tick delay.
        int blocksPerTick = 3;
        int blocksPlaced = 0;
        while (blocksPlaced < blocksPerTick && this.modernBuildStep < this.modernBuildPlan.placements.size()) {
            ModernBuildPlan.BlockPlacement placement = this.modernBuildPlan.placements.get(this.modernBuildStep++);
            class_2338 pos = this.modernBuildBase.method_10069(placement.offsetX, placement.offsetY, placement.offsetZ);
            if (placement.isDoor) {
                placeModernDoor(world, pos, placement.facing, placement.hinge, placement.upper);
            } else if (placement.isGlassPane) {
                placeGlassPane(world, pos, placement.state, placement.paneDirections);
            } else {
                setBlockIfPossible(world, pos, placement.state);
            }
            blocksPlaced++;
        }
        // On the tick the last entry is placed, the plan is cleared, the command becomes stay and
        // the owner is told if it is a class_3222. From the next tick on, tickLargeBuild no longer
        // runs, because method_5958 calls it only under the build command.
        if (this.modernBuildStep >= this.modernBuildPlan.placements.size()) {
            this.modernBuildPlan = null;
            this.modernBuildBase = null;
            setCurrentCommand(CMD_STAY);
            if (owner instanceof class_3222 player) {
                sendResponse(player, "The modern house is complete!");
            }
        }
    }

    /**
     * Same stepping as tickModernBuild, but four entries per tick after an 80-tick delay, plus a
     * bed branch that the modern plan does not use.
     */
    private void tickLargeBuild(class_3218 world, class_1657 owner) {
        if (this.largeBuildPlan == null || this.largeBuildBase == null) {
            return;
        }
        if (this.largeBuildDelayTicks > 0) {
            this.largeBuildDelayTicks--;
            return;
        }
        int blocksPerTick = 4;
        int blocksPlaced = 0;
        while (blocksPlaced < blocksPerTick && this.largeBuildStep < this.largeBuildPlan.placements.size()) {
            LargeBuildPlan.BlockPlacement placement = this.largeBuildPlan.placements.get(this.largeBuildStep++);
            class_2338 pos = this.largeBuildBase.method_10069(placement.offsetX, placement.offsetY, placement.offsetZ);
            if (placement.isDoor) {
                placeModernDoor(world, pos, placement.facing, placement.hinge, placement.upper);
            } else if (placement.isGlassPane) {
                placeGlassPane(world, pos, placement.state, placement.paneDirections);
            } else if (placement.isBed) {
                placeBed(world, pos, placement.facing, placement.upper);
            } else {
                setBlockIfPossible(world, pos, placement.state);
            }
            blocksPlaced++;
        }
        // Completion mirrors the modern build: the command becomes stay even when a modern plan is
        // still pending.
        if (this.largeBuildStep >= this.largeBuildPlan.placements.size()) {
            this.largeBuildPlan = null;
            this.largeBuildBase = null;
            setCurrentCommand(CMD_STAY);
            if (owner instanceof class_3222 player) {
                sendResponse(player, "The large house is complete!");
            }
        }
    }

    /**
     * Always places field_10403 with the given facing, hinge and half, whatever state the
     * placement carried. It uses method_8501 directly, so it overwrites whatever is at the
     * position.
     */
    private void placeModernDoor(class_3218 world, class_2338 pos, class_2350 facing, class_2750 hinge, boolean upper) {
        class_2680 doorState = class_2246.field_10403.method_9564()
                .method_11657(class_2741.field_12481, facing)
                .method_11657(class_2741.field_12520, hinge)
                .method_11657(class_2741.field_12533, upper ? class_2756.field_12609 : class_2756.field_12607);
        world.method_8501(pos, doorState);
    }

    /**
     * Sets field_10120 with the given facing and the field_12483 value chosen by head; like doors,
     * it overwrites the position directly.
     */
    private void placeBed(class_3218 world, class_2338 pos, class_2350 facing, boolean head) {
        class_2680 bedState = class_2246.field_10120.method_9564()
                .method_11657(class_2741.field_12481, facing)
                .method_11657(class_2741.field_12483, head ? class_2742.field_12560 : class_2742.field_12557);
        world.method_8501(pos, bedState);
    }

    /**
     * For each direction in class_2350.class_2353.field_11062, sets the matching side property to
     * whether that direction is in the set, skipping directions outside the four handled cases.
     * The result goes through setBlockIfPossible, so a position already holding a solid block
     * keeps it.
     */
    private void placeGlassPane(class_3218 world, class_2338 pos, class_2680 state, EnumSet<class_2350> directions) {
        class_2680 paneState = state;
        for (class_2350 dir : class_2350.class_2353.field_11062) {
            class_2746 sideProperty;
            switch (dir) {
                case field_11043 -> sideProperty = class_2741.field_12489;
                case field_11035 -> sideProperty = class_2741.field_12540;
                case field_11034 -> sideProperty = class_2741.field_12487;
                case field_11039 -> sideProperty = class_2741.field_12527;
                default -> sideProperty = null;
            }
            if (sideProperty == null) {
                continue;
            }
            paneState = paneState.method_11657(sideProperty, directions.contains(dir));
        }
        setBlockIfPossible(world, pos, paneState);
    }

    /**
     * Food run in three phases: wait out the return delay, otherwise gather while nothing is
     * carried, otherwise walk to the chest and deliver. The cooldown counts down on every call,
     * even during the return delay.
     */
    private void tickFetchFood(class_3218 world) {
        if (this.fetchCooldownTicks > 0) {
            this.fetchCooldownTicks--;
        }
        // A missing chest, as after loading saved data, ends the run as stay.
        if (this.fetchChestPos == null) {
            setCurrentCommand(CMD_STAY);
            return;
        }
        if (this.fetchReturnDelayTicks > 0) {
            this.fetchReturnDelayTicks--;
            // The heading-back message goes out on the tick the delay reaches 0, and walking
            // starts on the next tick.
            if (this.fetchReturnDelayTicks == 0 && this.getOwnerPlayer() instanceof class_3222 owner) {
                sendResponse(owner, "I'm heading back with the food.");
            }
            return;
        }
        if (this.fetchCarriedStack.method_7960() && !this.fetchUsingCarriedStack) {
            // A new target is chosen when there is none or the cooldown has reached 0, and the
            // cooldown is set to 60 each time. With a target present this repeats every 60 ticks;
            // when nothing is found, the target stays null and the search runs again on the next
            // tick.
            if (this.fetchTargetPos == null || this.fetchCooldownTicks <= 0) {
                this.fetchTargetPos = findNearestAnimal(world);
                this.fetchCooldownTicks = 60;
                if (this.fetchTargetPos == null) {
                    return;
                }
            }
            moveToTarget(this.fetchTargetPos);
            // Work counts only while method_5649 to the target block's centre is below 2.5. Ticks
            // spent farther away are kept, not reset.
            if (this.method_5649(this.fetchTargetPos.method_10263() + 0.5, this.fetchTargetPos.method_10264() + 0.5, this.fetchTargetPos.method_10260() + 0.5) < 2.5) {
                this.fetchWorkTicks++;
                if (this.fetchWorkTicks > 40) {
                    // Seeds a new Random from the world random. Nothing in the world is changed
                    // here; the stack comes from generateFoodStack.
                    this.fetchCarriedStack = generateFoodStack(new Random(world.method_8409().method_43055()));
                    this.fetchUsingCarriedStack = true;
                    this.fetchTargetPos = null;
                    this.fetchWorkTicks = 0;
                    // Waits 200 to 399 ticks before the return leg begins.
                    this.fetchReturnDelayTicks = 200 + world.method_8409().method_43048(200);
                }
            }
        } else {
            // Return leg: walk to the chest and deliver once within 3.0. A copy is passed, so
            // deliverToChest works on its own stack.
            moveToTarget(this.fetchChestPos);
            if (this.method_5649(this.fetchChestPos.method_10263() + 0.5, this.fetchChestPos.method_10264() + 0.5, this.fetchChestPos.method_10260() + 0.5) < 3.0) {
                deliverToChest(world, this.fetchCarriedStack.method_7972());
                this.fetchCarriedStack = class_1799.field_8037;
                this.fetchUsingCarriedStack = false;
                if (this.getOwnerPlayer() instanceof class_3222 owner) {
                    sendResponse(owner, "Food delivered.");
                }
                // Food runs end in stay, and the next request must wait for a later day index.
                setCurrentCommand(CMD_STAY);
            }
        }
    }

    /**
     * Same structure as tickFetchFood, with a cave spot as target, an 80-tick refresh, a reach of
     * 4.0, more than 120 work ticks and a 400 to 799 tick wait. Unlike food, finding no spot ends
     * the run with a message.
     */
    private void tickFetchOres(class_3218 world) {
        if (this.fetchCooldownTicks > 0) {
            this.fetchCooldownTicks--;
        }
        if (this.fetchChestPos == null) {
            setCurrentCommand(CMD_STAY);
            return;
        }
        if (this.fetchReturnDelayTicks > 0) {
            this.fetchReturnDelayTicks--;
            if (this.fetchReturnDelayTicks == 0 && this.getOwnerPlayer() instanceof class_3222 owner) {
                sendResponse(owner, "I'm returning from the cave with the ore.");
            }
            return;
        }
        if (this.fetchCarriedStack.method_7960() && !this.fetchUsingCarriedStack) {
            if (this.fetchTargetPos == null || this.fetchCooldownTicks <= 0) {
                this.fetchTargetPos = findNearestCave(world);
                this.fetchCooldownTicks = 80;
                if (this.fetchTargetPos == null) {
                    if (this.getOwnerPlayer() instanceof class_3222 owner) {
                        sendResponse(owner, "I couldn't find a cave nearby.");
                    }
                    setCurrentCommand(CMD_STAY);
                    return;
                }
            }
            moveToTarget(this.fetchTargetPos);
            if (this.method_5649(this.fetchTargetPos.method_10263() + 0.5, this.fetchTargetPos.method_10264() + 0.5, this.fetchTargetPos.method_10260() + 0.5) < 4.0) {
                this.fetchWorkTicks++;
                if (this.fetchWorkTicks > 120) {
                    this.fetchCarriedStack = generateOreBundle(new Random(world.method_8409().method_43055()));
                    this.fetchUsingCarriedStack = true;
                    this.fetchTargetPos = null;
                    this.fetchWorkTicks = 0;
                    this.fetchReturnDelayTicks = 400 + world.method_8409().method_43048(400);
                }
            }
        } else {
            moveToTarget(this.fetchChestPos);
            if (this.method_5649(this.fetchChestPos.method_10263() + 0.5, this.fetchChestPos.method_10264() + 0.5, this.fetchChestPos.method_10260() + 0.5) < 3.0) {
                // deliverToChest also places the pending iron count when the delivered stack
                // matches field_8713, which is the item generateOreBundle returns.
                deliverToChest(world, this.fetchCarriedStack.method_7972());
                this.fetchCarriedStack = class_1799.field_8037;
                this.fetchUsingCarriedStack = false;
                if (this.getOwnerPlayer() instanceof class_3222 owner) {
                    sendResponse(owner, "Ores delivered.");
                }
                setCurrentCommand(CMD_STAY);
            }
        }
    }

    /**
     * Wood run with the same phases, using its own timer fields and woodChestPos; the carried
     * stack alone decides the phase.
     */
    private void tickFetchWood(class_3218 world) {
        if (this.woodCooldownTicks > 0) {
            this.woodCooldownTicks--;
        }
        if (this.woodChestPos == null) {
            setCurrentCommand(CMD_STAY);
            return;
        }
        if (this.woodReturnDelayTicks > 0) {
            this.woodReturnDelayTicks--;
            if (this.woodReturnDelayTicks == 0 && this.getOwnerPlayer() instanceof class_3222 owner) {
                sendResponse(owner, "I'm coming back with the wood.");
            }
            return;
        }
        if (this.woodCarriedStack.method_7960()) {
            if (this.woodTargetPos == null || this.woodCooldownTicks <= 0) {
                this.woodTargetPos = findNearestTreeSpot(world);
                this.woodCooldownTicks = 80;
                if (this.woodTargetPos == null) {
                    if (this.getOwnerPlayer() instanceof class_3222 owner) {
                        sendResponse(owner, "I couldn't find trees nearby.");
                    }
                    setCurrentCommand(CMD_STAY);
                    return;
                }
            }
            moveToTarget(this.woodTargetPos);
            // Needs a reach of 3.5 and more than 80 work ticks before the logs are created.
            if (this.method_5649(this.woodTargetPos.method_10263() + 0.5, this.woodTargetPos.method_10264() + 0.5, this.woodTargetPos.method_10260() + 0.5) < 3.5) {
                this.woodWorkTicks++;
                if (this.woodWorkTicks > 80) {
                    this.woodCarriedStack = generateWoodBundle(new Random(world.method_8409().method_43055()));
                    this.woodTargetPos = null;
                    this.woodWorkTicks = 0;
                    // Waits 240 to 479 ticks before returning.
                    this.woodReturnDelayTicks = 240 + world.method_8409().method_43048(240);
                }
            }
        } else {
            moveToTarget(this.woodChestPos);
            if (this.method_5649(this.woodChestPos.method_10263() + 0.5, this.woodChestPos.method_10264() + 0.5, this.woodChestPos.method_10260() + 0.5) < 3.0) {
                // deliverToChest targets fetchChestPos, so point it at the wood chest for this delivery
                class_2338 previousChestPos = this.fetchChestPos;
                this.fetchChestPos = this.woodChestPos;
                deliverToChest(world, this.woodCarriedStack.method_7972());
                // The second stack, for the stored count, goes to the same chest while the swap is
                // in place.
                if (this.woodBirchCount > 0) {
                    deliverToChest(world, new class_1799(class_1802.field_8170, this.woodBirchCount));
                    this.woodBirchCount = 0;
                }
                this.fetchChestPos = previousChestPos;
                this.woodCarriedStack = class_1799.field_8037;
                if (this.getOwnerPlayer() instanceof class_3222 owner) {
                    sendResponse(owner, "Wood delivered.");
                }
                setCurrentCommand(CMD_STAY);
            }
        }
    }

    /**
     * Walks to the furnace, works there for more than 120 ticks within 3.0, then tries one bake
     * and ends in stay whatever the outcome. A missing chest or furnace position ends in stay at
     * once.
     */
    private void tickBakeFood(class_3218 world) {
        if (this.bakeChestPos == null || this.bakeFurnacePos == null) {
            setCurrentCommand(CMD_STAY);
            return;
        }
        if (this.bakeUsingFurnace) {
            moveToTarget(this.bakeFurnacePos);
            if (this.method_5649(this.bakeFurnacePos.method_10263() + 0.5, this.bakeFurnacePos.method_10264() + 0.5, this.bakeFurnacePos.method_10260() + 0.5) < 3.0) {
                this.bakeWorkTicks++;
                if (this.bakeWorkTicks > 120) {
                    boolean baked = runBakeProcess(world, this.bakeChestPos, this.bakeFurnacePos);
                    this.bakeUsingFurnace = false;
                    this.bakeWorkTicks = 0;
                    if (this.getOwnerPlayer() instanceof class_3222 owner) {
                        sendResponse(owner, baked ? "Food baked and left in the furnace." : "I couldn't bake: the chest needs raw food and coal.");
                    }
                    setCurrentCommand(CMD_STAY);
                }
            }
        } else {
            setCurrentCommand(CMD_STAY);
        }
    }

    /**
     * Aims method_6337 at the centre of the target block at speed 1.05, and a null target does
     * nothing. Callers invoke it on every tick, so the request is repeated each time.
     */
    private void moveToTarget(class_2338 target) {
        if (target == null) {
            return;
        }
        this.method_5942().method_6337(target.method_10263() + 0.5, target.method_10264() + 0.5, target.method_10260() + 0.5, 1.05D);
    }

    /**
     * First looks for living class_1429 entities in the box widened by 32 and returns the block
     * position of the one with the smallest method_5858 value. If there are none, it falls back to
     * a coarse scan and returns a scanned position instead, or null.
     */
    private class_2338 findNearestAnimal(class_3218 world) {
        class_238 box = this.method_5829().method_1014(32.0D);
        List<class_1429> animals = world.method_8390(class_1429.class, box, animal -> animal.method_5805());
        double nearest = Double.MAX_VALUE;
        class_2338 found = null;
        for (class_1429 animal : animals) {
            double dist = this.method_5858(animal);
            if (dist < nearest) {
                nearest = dist;
                found = animal.method_24515();
            }
        }
        if (found != null) {
            return found;
        }
        // Fallback grid: every 16 blocks out to 384 on x and z, which is 49 x 49 = 2401 columns.
        // Each column is walked down from the field_13203 top in steps of 8, down to
        // method_31607() + 4.
        class_2338 origin = this.method_24515();
        int radius = 384;
        class_2338.class_2339 mutable = new class_2338.class_2339();
        for (int x = -radius; x <= radius; x += 16) {
            for (int z = -radius; z <= radius; z += 16) {
                int topY = world.method_8624(class_2902.class_2903.field_13203, origin.method_10263() + x, origin.method_10260() + z);
                for (int y = topY; y >= world.method_31607() + 4; y -= 8) {
                    mutable.method_10103(origin.method_10263() + x, y, origin.method_10260() + z);
                    // A candidate is a position passing method_22347 whose block below passes
                    // method_26212. Only the first candidate in each column is compared by
                    // method_10262, and then the column is left.
                    if (!world.method_22347(mutable) || !world.method_8320(mutable.method_10074()).method_26212(world, mutable.method_10074())) continue;
                    double dist = origin.method_10262(mutable);
                    if (dist < nearest) {
                        nearest = dist;
                        found = mutable.method_10062();
                    }
                    break;
                }
            }
        }
        return found;
    }

    /**
     * The count is 20 to 45 (20 + nextInt(26)), and a second roll picks one of four items evenly,
     * with roll 0 keeping field_8176. Example: nextInt values 5 and then 2 give 25 of field_8544.
     */
    private class_1799 generateFoodStack(Random random) {
        int total = 20 + random.nextInt(26);
        class_1799 stack = new class_1799(class_1802.field_8176, total);
        int roll = random.nextInt(4);
        if (roll == 1) {
            stack = new class_1799(class_1802.field_8261, total);
        } else if (roll == 2) {
            stack = new class_1799(class_1802.field_8544, total);
        } else if (roll == 3) {
            stack = new class_1799(class_1802.field_8347, total);
        }
        return stack;
    }

    /**
     * Grid every 4 blocks out to 128 on x and z, which is 65 x 65 = 4225 columns. Each column
     * starts 8 below the field_13202 top and steps down by 4 while above method_31607() + 5,
     * keeping the first candidate by the same test as the animal fallback. Returns the candidate
     * with the smallest method_10262 value, or null.
     */
    private class_2338 findNearestCave(class_3218 world) {
        class_2338 origin = this.method_24515();
        int radius = 128;
        class_2338.class_2339 mutable = new class_2338.class_2339();
        double nearest = Double.MAX_VALUE;
        class_2338 found = null;
        for (int x = -radius; x <= radius; x += 4) {
            for (int z = -radius; z <= radius; z += 4) {
                int topY = world.method_8624(class_2902.class_2903.field_13202, origin.method_10263() + x, origin.method_10260() + z);
                for (int y = topY - 8; y > world.method_31607() + 5; y -= 4) {
                    mutable.method_10103(origin.method_10263() + x, y, origin.method_10260() + z);
                    if (!world.method_22347(mutable) || !world.method_8320(mutable.method_10074()).method_26212(world, mutable.method_10074())) continue;
                    double dist = origin.method_10262(mutable);
                    if (dist < nearest) {
                        nearest = dist;
                        found = mutable.method_10062();
                    }
                    break;
                }
            }
        }
        return found;
    }

    /**
     * Returns only the field_8713 stack of 20 to 45. The second count, 10 to 25, is left in
     * fetchIronCount for deliverToChest, and fetchCoalCount just records the first.
     */
    private class_1799 generateOreBundle(Random random) {
        int coalCount = 20 + random.nextInt(26);
        int ironCount = 10 + random.nextInt(16);
        this.fetchCoalCount = coalCount;
        this.fetchIronCount = ironCount;
        return new class_1799(class_1802.field_8713, coalCount);
    }

    /**
     * Always targets fetchChestPos, whatever chest the caller has in mind, and does nothing when
     * it is null. If the block entity there is a class_1263 the stack goes into it; otherwise the
     * whole stack drops as a class_1542 one block above the chest centre.
     */
    private void deliverToChest(class_3218 world, class_1799 stack) {
        if (this.fetchChestPos == null) {
            return;
        }
        class_1263 inventory = null;
        if (world.method_8321(this.fetchChestPos) instanceof class_1263 inv) {
            inventory = inv;
        }
        if (inventory != null) {
            // Works on a copy, so the caller's stack is left intact for the iron check below.
            class_1799 remaining = stack.method_7972();
            for (int i = 0; i < inventory.method_5439(); i++) {
                class_1799 slot = inventory.method_5438(i);
            // An empty slot takes everything that is left and ends the loop. Because slots are
            // scanned in order, a matching partial stack after the first empty slot is not topped
            // up.
            if (slot.method_7960()) {
                inventory.method_5447(i, remaining);
                remaining = class_1799.field_8037;
                    break;
            }
            // A matching slot with room is filled up to method_7914; a slot of 50 with a maximum
            // of 64 takes 14 of 25, leaving 11 to carry on.
            if (class_1799.method_31577(slot, remaining) && slot.method_7947() < slot.method_7914()) {
                int move = Math.min(remaining.method_7947(), slot.method_7914() - slot.method_7947());
                slot.method_7933(move);
                remaining.method_7934(move);
                if (remaining.method_7960()) {
                    break;
                }
            }
        }
        // Whatever the chest could not hold drops above it.
        if (!remaining.method_7960()) {
            class_1542 itemEntity = new class_1542(world, this.fetchChestPos.method_10263() + 0.5, this.fetchChestPos.method_10264() + 1.0, this.fetchChestPos.method_10260() + 0.5, remaining);
            world.method_8649(itemEntity);
        }
        } else {
            class_1542 itemEntity = new class_1542(world, this.fetchChestPos.method_10263() + 0.5, this.fetchChestPos.method_10264() + 1.0, this.fetchChestPos.method_10260() + 0.5, stack);
            world.method_8649(itemEntity);
        }
        // Iron is added only when iron is pending and the delivered stack matches a single
        // field_8713 under method_31577. It is stored the same way, in a fresh loop over the same
        // inventory, and fetchIronCount is zeroed before placing.
        if (this.fetchIronCount > 0 && class_1799.method_31577(stack, new class_1799(class_1802.field_8713, 1))) {
            class_1799 ironStack = new class_1799(class_1802.field_33400, this.fetchIronCount);
            this.fetchIronCount = 0;
            if (inventory != null) {
                class_1799 remaining = ironStack.method_7972();
                for (int i = 0; i < inventory.method_5439(); i++) {
                    class_1799 slot = inventory.method_5438(i);
                    if (slot.method_7960()) {
                        inventory.method_5447(i, remaining);
                        remaining = class_1799.field_8037;
                        break;
                    }
                    if (class_1799.method_31577(slot, remaining) && slot.method_7947() < slot.method_7914()) {
                        int move = Math.min(remaining.method_7947(), slot.method_7914() - slot.method_7947());
                        slot.method_7933(move);
                        remaining.method_7934(move);
                        if (remaining.method_7960()) {
                            break;
                        }
                    }
                }
                if (!remaining.method_7960()) {
                    class_1542 itemEntity = new class_1542(world, this.fetchChestPos.method_10263() + 0.5, this.fetchChestPos.method_10264() + 1.0, this.fetchChestPos.method_10260() + 0.5, remaining);
                    world.method_8649(itemEntity);
                }
            } else {
                class_1542 itemEntity = new class_1542(world, this.fetchChestPos.method_10263() + 0.5, this.fetchChestPos.method_10264() + 1.0, this.fetchChestPos.method_10260() + 0.5, ironStack);
                world.method_8649(itemEntity);
            }
        }
    }

    /**
     * Grows a square from r = 0 to 12 on x and z, checks five heights (-2 to 2) in each column,
     * and returns the first position holding a class_1263 block entity. Inner squares are checked
     * again at each r but held nothing, so the result lies in the smallest square that contains
     * one, taken in x, then z, then y order. A chest at offset (3, 0, 1) is found at r = 3.
     */
    private class_2338 findNearestChestPos(class_3218 world, class_2338 origin) {
        int radius = 12;
        class_2338.class_2339 mutable = new class_2338.class_2339();
        for (int r = 0; r <= radius; r++) {
            for (int x = -r; x <= r; x++) {
                for (int z = -r; z <= r; z++) {
                    for (int y = -2; y <= 2; y++) {
                        mutable.method_10103(origin.method_10263() + x, origin.method_10264() + y, origin.method_10260() + z);
                        if (world.method_8321(mutable) instanceof class_1263) {
                            return mutable.method_10062();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same square search as findNearestChestPos, matching the block states field_10181,
     * field_16334 or field_16333 instead of block entities.
     */
    private class_2338 findNearestFurnacePos(class_3218 world, class_2338 origin) {
        int radius = 12;
        class_2338.class_2339 mutable = new class_2338.class_2339();
        for (int r = 0; r <= radius; r++) {
            for (int x = -r; x <= r; x++) {
                for (int z = -r; z <= r; z++) {
                    for (int y = -2; y <= 2; y++) {
                        mutable.method_10103(origin.method_10263() + x, origin.method_10264() + y, origin.method_10260() + z);
                        class_2680 state = world.method_8320(mutable);
                        if (state.method_27852(class_2246.field_10181) || state.method_27852(class_2246.field_16334) || state.method_27852(class_2246.field_16333)) {
                            return mutable.method_10062();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Grid every 4 blocks out to 128 (4225 columns), stepping down by 4 from the field_13202 top
     * to method_31607() + 4 and keeping the first field_10431 or field_10511 block in each column.
     * Returns the one with the smallest method_10262 value, or null. With a step of 4, blocks
     * between the sampled heights are never seen.
     */
    private class_2338 findNearestTreeSpot(class_3218 world) {
        class_2338 origin = this.method_24515();
        int radius = 128;
        class_2338.class_2339 mutable = new class_2338.class_2339();
        double nearest = Double.MAX_VALUE;
        class_2338 found = null;
        for (int x = -radius; x <= radius; x += 4) {
            for (int z = -radius; z <= radius; z += 4) {
                int topY = world.method_8624(class_2902.class_2903.field_13202, origin.method_10263() + x, origin.method_10260() + z);
                for (int y = topY; y >= world.method_31607() + 4; y -= 4) {
                    mutable.method_10103(origin.method_10263() + x, y, origin.method_10260() + z);
                    class_2680 state = world.method_8320(mutable);
                    if (!state.method_27852(class_2246.field_10431) && !state.method_27852(class_2246.field_10511)) continue;
                    double dist = origin.method_10262(mutable);
                    if (dist < nearest) {
                        nearest = dist;
                        found = mutable.method_10062();
                    }
                    break;
                }
            }
        }
        return found;
    }

    /**
     * Draws two independent counts of 16 to 32 (16 + nextInt(17)). It returns the first as a
     * field_8583 stack and keeps the second in woodBirchCount.
     */
    private class_1799 generateWoodBundle(Random random) {
        int oakCount = 16 + random.nextInt(17);
        int birchCount = 16 + random.nextInt(17);
        this.woodBirchCount = birchCount;
        return new class_1799(class_1802.field_8583, oakCount);
    }

    /**
     * Uses the first cookable stack and the first coal stack found in the chest. It cooks up to 32
     * items for exactly one coal, and returns false early without changes if the chest, furnace,
     * food or coal is missing.
     */
    private boolean runBakeProcess(class_3218 world, class_2338 chestPos, class_2338 furnacePos) {
        if (!(world.method_8321(chestPos) instanceof class_1263 chest)) {
            return false;
        }
        if (!(world.method_8321(furnacePos) instanceof class_2609 furnace)) {
            return false;
        }
        class_1799 rawFood = class_1799.field_8037;
        int foodSlot = -1;
        for (int i = 0; i < chest.method_5439(); i++) {
            class_1799 stack = chest.method_5438(i);
            if (!stack.method_7960() && isCookableFood(stack)) {
                rawFood = stack.method_7972();
                foodSlot = i;
                break;
            }
        }
        if (rawFood.method_7960()) {
            return false;
        }
        class_1799 coalStack = class_1799.field_8037;
        int coalSlot = -1;
        for (int i = 0; i < chest.method_5439(); i++) {
            class_1799 stack = chest.method_5438(i);
            if (!stack.method_7960() && stack.method_31574(class_1802.field_8713)) {
                coalStack = stack.method_7972();
                coalSlot = i;
                break;
            }
        }
        if (coalStack.method_7960()) {
            return false;
        }
        // Caps the batch at 32: a stack of 50 cooks 32 and leaves 18 in the chest.
        int cookCount = Math.min(rawFood.method_7947(), 32);
        rawFood.method_7939(cookCount);
        // getCookedResult must handle every item that isCookableFood accepts; an empty result ends
        // with false before anything changes.
        class_1799 cooked = getCookedResult(rawFood);
        if (cooked.method_7960()) {
            return false;
        }
        // Counts are taken from the live chest stacks, while the scans above kept copies. foodSlot
        // and coalSlot are valid here because both scans succeeded.
        chest.method_5438(foodSlot).method_7934(cookCount);
        chest.method_5438(coalSlot).method_7934(1);
        // Output goes into furnace slot 2. An empty slot takes the whole batch, and a matching
        // slot is topped up to its maximum; a non-matching slot leaves the batch to be dropped
        // below.
        class_1799 outputSlot = furnace.method_5438(2);
        if (outputSlot.method_7960()) {
            furnace.method_5447(2, cooked.method_7972());
        } else if (class_1799.method_31577(outputSlot, cooked) && outputSlot.method_7947() < outputSlot.method_7914()) {
            int move = Math.min(cooked.method_7947(), outputSlot.method_7914() - outputSlot.method_7947());
            outputSlot.method_7933(move);
            cooked.method_7934(move);
        }
        // Whatever did not fit drops one block above the furnace centre, and the bake still
        // reports true.
        if (!cooked.method_7960()) {
            class_1542 itemEntity = new class_1542(world, furnacePos.method_10263() + 0.5, furnacePos.method_10264() + 1.0, furnacePos.method_10260() + 0.5, cooked);
            world.method_8649(itemEntity);
        }
        furnace.method_5431();
        return true;
    }

    /**
     * Accepts seven raw items. Each has a mapping in getCookedResult, and the first four map to
     * the four items generateFoodStack can produce.
     */
    private boolean isCookableFood(class_1799 stack) {
        return stack.method_31574(class_1802.field_8046)
                || stack.method_31574(class_1802.field_8389)
                || stack.method_31574(class_1802.field_8726)
                || stack.method_31574(class_1802.field_8748)
                || stack.method_31574(class_1802.field_8504)
                || stack.method_31574(class_1802.field_8209)
                || stack.method_31574(class_1802.field_8429);
    }

    /**
     * Maps each accepted item to its result with the same count; any other item returns the empty
     * stack.
     */
    private class_1799 getCookedResult(class_1799 raw) {
        if (raw.method_31574(class_1802.field_8046)) {
            return new class_1799(class_1802.field_8176, raw.method_7947());
        }
        if (raw.method_31574(class_1802.field_8389)) {
            return new class_1799(class_1802.field_8261, raw.method_7947());
        }
        if (raw.method_31574(class_1802.field_8726)) {
            return new class_1799(class_1802.field_8544, raw.method_7947());
        }
        if (raw.method_31574(class_1802.field_8748)) {
            return new class_1799(class_1802.field_8347, raw.method_7947());
        }
        if (raw.method_31574(class_1802.field_8504)) {
            return new class_1799(class_1802.field_8752, raw.method_7947());
        }
        if (raw.method_31574(class_1802.field_8209)) {
            return new class_1799(class_1802.field_8509, raw.method_7947());
        }
        if (raw.method_31574(class_1802.field_8429)) {
            return new class_1799(class_1802.field_8373, raw.method_7947());
        }
        return class_1799.field_8037;
    }

    /**
     * Fixed 15 x 12 x 13 layout with floors at y 0 and y 6. The constructor fills placements once,
     * and tickModernBuild consumes them in list order. Entries are not deduplicated, so some
     * positions appear more than once.
     */
    private static class ModernBuildPlan {
        /**
         * WIDTH is the x extent, DEPTH the z extent and HEIGHT the y extent; they are used both
         * for the clear-area test and for the wall loops.
         */
        private static final int WIDTH = 15;
        private static final int DEPTH = 13;
        private static final int HEIGHT = 12;
        private final List<BlockPlacement> placements = new ArrayList<>();

        private ModernBuildPlan() {
            buildPlan();
        }

        private void buildPlan() {
            class_2680 white = class_2246.field_10107.method_9564();
            class_2680 dark = class_2246.field_10458.method_9564();
            class_2680 glassPane = class_2246.field_10129.method_9564();
            class_2680 wood = class_2246.field_10250.method_9564();
            class_2680 floor = class_2246.field_9978.method_9564();
            class_2680 slab = class_2246.field_10601.method_9564();
            class_2680 stairs = class_2246.field_10451.method_9564();
            class_2680 lantern = class_2246.field_16541.method_9564();
            class_2680 crafting = class_2246.field_9980.method_9564();
            class_2680 furnace = class_2246.field_10181.method_9564()
                    .method_11657(class_2741.field_12481, class_2350.field_11043);
            class_2680 smoker = class_2246.field_16334.method_9564()
                    .method_11657(class_2741.field_12481, class_2350.field_11043);
            class_2680 barrel = class_2246.field_16328.method_9564()
                    .method_11657(class_2741.field_12525, class_2350.field_11043);
            class_2680 chest = class_2246.field_10034.method_9564()
                    .method_11657(class_2741.field_12481, class_2350.field_11043);
            class_2680 bookshelf = class_2246.field_10504.method_9564();
            class_2680 bedFoot = class_2246.field_10120.method_9564()
                    .method_11657(class_2741.field_12481, class_2350.field_11035)
                    .method_11657(class_2741.field_12483, class_2742.field_12557);
            class_2680 bedHead = class_2246.field_10120.method_9564()
                    .method_11657(class_2741.field_12481, class_2350.field_11035)
                    .method_11657(class_2741.field_12483, class_2742.field_12560);

            for (int x = 0; x < WIDTH; x++) {
                for (int z = 0; z < DEPTH; z++) {
                    // Leaves a 4 x 4 gap (x 10 to 13, z 2 to 5) in the ground floor, which the
                    // next loop fills.
                    boolean poolArea = x >= 10 && x <= 13 && z >= 2 && z <= 5;
                    if (!poolArea) {
                        placements.add(BlockPlacement.solid(x, 0, z, floor));
                    }
                }
            }
            // Each gap column gets field_10006 at y 0 and field_10382 at y 1.
            for (int x = 10; x <= 13; x++) {
                for (int z = 2; z <= 5; z++) {
                    placements.add(BlockPlacement.solid(x, 0, z, class_2246.field_10006.method_9564()));
                    placements.add(BlockPlacement.solid(x, 1, z, class_2246.field_10382.method_9564()));
                }
            }
            // Slab ring at y 1 around the gap: x 9 to 14 on z 1 and 6, and z 1 to 6 on x 9 and 14.
            // The corner positions appear in both loops.
            for (int x = 9; x <= 14; x++) {
                placements.add(BlockPlacement.solid(x, 1, 1, slab));
                placements.add(BlockPlacement.solid(x, 1, 6, slab));
            }
            for (int z = 1; z <= 6; z++) {
                placements.add(BlockPlacement.solid(9, 1, z, slab));
                placements.add(BlockPlacement.solid(14, 1, z, slab));
            }
            // Outer walls for y 1 to 5, on the perimeter only. Each cell gets, in this order, the
            // doorway skip, a pane or a solid block.
            for (int y = 1; y <= 5; y++) {
                for (int x = 0; x < WIDTH; x++) {
                    for (int z = 0; z < DEPTH; z++) {
                        if (x == 0 || x == WIDTH - 1 || z == 0 || z == DEPTH - 1) {
                            // The doorway test comes before the window test, so the y 2 cells at x
                            // 7 and 8 on the front stay open for the door even though they fall in
                            // the window range.
                            boolean doorway = z == 0 && (x == 7 || x == 8) && y <= 2;
                            if (doorway) {
                                continue;
                            }
                            // Panes on the front and back walls get the field_11034 and
                            // field_11039 pair, and panes on the side walls get the field_11043
                            // and field_11035 pair.
                            boolean frontWindow = (z == 0 || z == DEPTH - 1) && y >= 2 && y <= 4 && x >= 3 && x <= 11;
                            boolean sideWindow = (x == 0 || x == WIDTH - 1) && y >= 2 && y <= 4 && z >= 3 && z <= 9;
                            if (frontWindow) {
                                placements.add(BlockPlacement.glassPane(x, y, z, glassPane,
                                        EnumSet.of(class_2350.field_11034, class_2350.field_11039)));
                            } else if (sideWindow) {
                                placements.add(BlockPlacement.glassPane(x, y, z, glassPane,
                                        EnumSet.of(class_2350.field_11043, class_2350.field_11035)));
                            } else {
                                // Side walls use dark and front and back walls use white. The
                                // corner test yields dark again, since corners already pass the
                                // side test.
                                class_2680 wallState = (x == 0 || x == WIDTH - 1) ? dark : white;
                                if ((x == 0 || x == WIDTH - 1) && (z == 0 || z == DEPTH - 1)) {
                                    wallState = dark;
                                }
                                placements.add(BlockPlacement.solid(x, y, z, wallState));
                            }
                        }
                    }
                }
            }
            // Two door columns at x 7 and 8 with opposite hinges, lower half at y 1 and upper half
            // at y 2. They are placed directly, so they fill the doorway whatever was listed
            // before.
            placements.add(BlockPlacement.door(7, 1, 0, class_2350.field_11035, class_2750.field_12588, false));
            placements.add(BlockPlacement.door(7, 2, 0, class_2350.field_11035, class_2750.field_12588, true));
            placements.add(BlockPlacement.door(8, 1, 0, class_2350.field_11035, class_2750.field_12586, false));
            placements.add(BlockPlacement.door(8, 2, 0, class_2350.field_11035, class_2750.field_12586, true));
            // Four interior columns from y 1 to 5, at x 3 and 11 and z 3 and 9.
            for (int y = 1; y <= 5; y++) {
                placements.add(BlockPlacement.solid(3, y, 3, wood));
                placements.add(BlockPlacement.solid(11, y, 3, wood));
                placements.add(BlockPlacement.solid(3, y, 9, wood));
                placements.add(BlockPlacement.solid(11, y, 9, wood));
            }
            // The upper floor at y 6 covers the inner 13 x 11 area inside the outer walls.
            for (int x = 1; x < WIDTH - 1; x++) {
                for (int z = 1; z < DEPTH - 1; z++) {
                    placements.add(BlockPlacement.solid(x, 6, z, white));
                }
            }
            // Upper walls for y 7 to 10 sit one block in from the outer walls (x 1 and 13, z 1 and
            // 11), with smaller window bands at y 8 and 9.
            for (int y = 7; y <= 10; y++) {
                for (int x = 1; x < WIDTH - 1; x++) {
                    for (int z = 1; z < DEPTH - 1; z++) {
                        if (x == 1 || x == WIDTH - 2 || z == 1 || z == DEPTH - 2) {
                            boolean frontWindow = (z == 1 || z == DEPTH - 2) && y >= 8 && y <= 9 && x >= 4 && x <= 10;
                            boolean sideWindow = (x == 1 || x == WIDTH - 2) && y >= 8 && y <= 9 && z >= 4 && z <= 8;
                            if (frontWindow) {
                                placements.add(BlockPlacement.glassPane(x, y, z, glassPane,
                                        EnumSet.of(class_2350.field_11034, class_2350.field_11039)));
                            } else if (sideWindow) {
                                placements.add(BlockPlacement.glassPane(x, y, z, glassPane,
                                        EnumSet.of(class_2350.field_11043, class_2350.field_11035)));
                            } else {
                                placements.add(BlockPlacement.solid(x, y, z, white));
                            }
                        }
                    }
                }
            }
            // Full roof at y 11, the top layer of the 12-high box.
            for (int x = 0; x < WIDTH; x++) {
                for (int z = 0; z < DEPTH; z++) {
                    placements.add(BlockPlacement.solid(x, 11, z, dark));
                }
            }
            // The y 5 ring repeats wall positions already listed. Through setBlockIfPossible, it
            // changes only cells that are still air or zero hardness when it is reached.
            for (int x = 0; x < WIDTH; x++) {
                placements.add(BlockPlacement.solid(x, 5, 0, dark));
                placements.add(BlockPlacement.solid(x, 5, DEPTH - 1, dark));
            }
            for (int z = 0; z < DEPTH; z++) {
                placements.add(BlockPlacement.solid(0, 5, z, dark));
                placements.add(BlockPlacement.solid(WIDTH - 1, 5, z, dark));
            }
            // Staircase along x = 2: each step rises one in y and moves one toward z = 0, from (2,
            // 1, 6) to (2, 5, 2).
            placements.add(BlockPlacement.solid(2, 1, 6, stairs.method_11657(class_2741.field_12481, class_2350.field_11043)));
            placements.add(BlockPlacement.solid(2, 2, 5, stairs.method_11657(class_2741.field_12481, class_2350.field_11043)));
            placements.add(BlockPlacement.solid(2, 3, 4, stairs.method_11657(class_2741.field_12481, class_2350.field_11043)));
            placements.add(BlockPlacement.solid(2, 4, 3, stairs.method_11657(class_2741.field_12481, class_2350.field_11043)));
            placements.add(BlockPlacement.solid(2, 5, 2, stairs.method_11657(class_2741.field_12481, class_2350.field_11043)));
            // Furniture entries carry fixed facings and are placed like solid blocks.
            placements.add(BlockPlacement.solid(6, 1, 4, slab));
            placements.add(BlockPlacement.solid(5, 1, 3, stairs.method_11657(class_2741.field_12481, class_2350.field_11035)));
            placements.add(BlockPlacement.solid(6, 1, 3, stairs.method_11657(class_2741.field_12481, class_2350.field_11035)));
            placements.add(BlockPlacement.solid(7, 1, 3, stairs.method_11657(class_2741.field_12481, class_2350.field_11035)));
            placements.add(BlockPlacement.solid(6, 2, 4, lantern));
            placements.add(BlockPlacement.solid(4, 2, 4, lantern));
            placements.add(BlockPlacement.solid(9, 1, 11, crafting));
            placements.add(BlockPlacement.solid(10, 1, 11, furnace));
            placements.add(BlockPlacement.solid(11, 1, 11, smoker));
            placements.add(BlockPlacement.solid(12, 1, 11, barrel));
            placements.add(BlockPlacement.solid(13, 1, 11, chest));
            // The bed halves are plain solid placements here, set through setBlockIfPossible,
            // whereas the large plan places its bed with placeBed.
            placements.add(BlockPlacement.solid(5, 7, 9, bedFoot));
            placements.add(BlockPlacement.solid(5, 7, 10, bedHead));
            placements.add(BlockPlacement.solid(7, 7, 9, chest.method_11657(class_2741.field_12481, class_2350.field_11039)));
            placements.add(BlockPlacement.solid(10, 7, 4, bookshelf));
            placements.add(BlockPlacement.solid(7, 8, 7, lantern));
        }

        /**
         * One entry of the modern plan: offsets from the base, a state, and flags that choose the
         * placement rule in tickModernBuild. The factories below fill the fields a kind does not
         * use with fixed defaults.
         */
        private static class BlockPlacement {
            private final int offsetX;
            private final int offsetY;
            private final int offsetZ;
            private final class_2680 state;
            private final boolean isDoor;
            private final boolean upper;
            private final class_2750 hinge;
            private final class_2350 facing;
            private final boolean isGlassPane;
            private final EnumSet<class_2350> paneDirections;

            private BlockPlacement(int offsetX, int offsetY, int offsetZ, class_2680 state, boolean isDoor, boolean upper,
                                   class_2750 hinge, class_2350 facing, boolean isGlassPane,
                                   EnumSet<class_2350> paneDirections) {
                this.offsetX = offsetX;
                this.offsetY = offsetY;
                this.offsetZ = offsetZ;
                this.state = state;
                this.isDoor = isDoor;
                this.upper = upper;
                this.hinge = hinge;
                this.facing = facing;
                this.isGlassPane = isGlassPane;
                this.paneDirections = paneDirections;
            }

            /**
             * The default hinge, field_11043 facing and empty direction set are never read for
             * solid entries.
             */
            private static BlockPlacement solid(int x, int y, int z, class_2680 state) {
                return new BlockPlacement(x, y, z, state, false, false, class_2750.field_12588, class_2350.field_11043,
                        false, EnumSet.noneOf(class_2350.class));
            }

            /**
             * The state stored here is not used at placement; placeModernDoor builds its own state
             * from facing, hinge and upper.
             */
            private static BlockPlacement door(int x, int y, int z, class_2350 facing, class_2750 hinge, boolean upper) {
                return new BlockPlacement(x, y, z, class_2246.field_10403.method_9564(), true, upper, hinge, facing,
                        false, EnumSet.noneOf(class_2350.class));
            }

            private static BlockPlacement glassPane(int x, int y, int z, class_2680 state, EnumSet<class_2350> directions) {
                return new BlockPlacement(x, y, z, state, false, false, class_2750.field_12588, class_2350.field_11043,
                        true, directions);
            }
        }
    }

    /**
     * Fixed 19 x 10 x 15 layout whose structural entries are flagged primary, so
     * startLargeHouseBuild can count them and swap in the owner's block. All other entries keep
     * the states written here.
     */
    private static class LargeBuildPlan {
        private static final int WIDTH = 19;
        private static final int DEPTH = 15;
        private static final int HEIGHT = 10;
        private final List<BlockPlacement> placements = new ArrayList<>();
        /**
         * Number of primary entries, computed once at the end of buildPlan; it comes to 1083 for
         * this layout.
         */
        private int primaryBlockCount;

        private LargeBuildPlan() {
            buildPlan();
        }

        private void buildPlan() {
            class_2680 oak = class_2246.field_10161.method_9564();
            class_2680 birch = class_2246.field_10148.method_9564();
            class_2680 log = class_2246.field_10519.method_9564();
            class_2680 floor = class_2246.field_10161.method_9564();
            class_2680 glassPane = class_2246.field_10285.method_9564();
            class_2680 stairs = class_2246.field_10563.method_9564();
            class_2680 slab = class_2246.field_10119.method_9564();
            class_2680 lantern = class_2246.field_16541.method_9564();
            class_2680 crafting = class_2246.field_9980.method_9564();
            class_2680 chest = class_2246.field_10034.method_9564()
                .method_11657(class_2741.field_12481, class_2350.field_11043);
            class_2680 furnace = class_2246.field_10181.method_9564()
                .method_11657(class_2741.field_12481, class_2350.field_11043);

            // Full 19 x 15 floor at y 0, all of it primary.
            for (int x = 0; x < WIDTH; x++) {
                for (int z = 0; z < DEPTH; z++) {
                    placements.add(BlockPlacement.solid(x, 0, z, floor, false, false, class_2750.field_12588,
                            class_2350.field_11043, false, EnumSet.noneOf(class_2350.class), true));
                }
            }

            for (int y = 1; y <= 5; y++) {
                for (int x = 0; x < WIDTH; x++) {
                    for (int z = 0; z < DEPTH; z++) {
                        if (x == 0 || x == WIDTH - 1 || z == 0 || z == DEPTH - 1) {
                            // Door gap at x 8 and 9, y 1 and 2, on the front wall, tested before
                            // the window band as in the modern plan.
                            boolean doorway = z == 0 && (x == 8 || x == 9) && y <= 2;
                            if (doorway) {
                                continue;
                            }
                            boolean frontWindow = (z == 0 || z == DEPTH - 1) && y >= 2 && y <= 4 && x >= 4 && x <= 14;
                            boolean sideWindow = (x == 0 || x == WIDTH - 1) && y >= 2 && y <= 4 && z >= 3 && z <= 11;
                            if (frontWindow) {
                                placements.add(BlockPlacement.glassPane(x, y, z, glassPane,
                                        EnumSet.of(class_2350.field_11034, class_2350.field_11039)));
                            } else if (sideWindow) {
                                placements.add(BlockPlacement.glassPane(x, y, z, glassPane,
                                        EnumSet.of(class_2350.field_11043, class_2350.field_11035)));
                            } else {
                                // Checkerboard by the parity of x + z: (1, y, 2) sums to 3 and
                                // gets birch. Since walls are primary, withPrimaryBlock later
                                // replaces either choice with the owner's block.
                                class_2680 wallState = (x + z) % 2 == 0 ? oak : birch;
                                placements.add(BlockPlacement.solid(x, y, z, wallState, false, false,
                                        class_2750.field_12588, class_2350.field_11043, false,
                                        EnumSet.noneOf(class_2350.class), true));
                            }
                        }
                    }
                }
            }

            // Double door at x 8 and 9 with opposite hinges, placed directly.
            placements.add(BlockPlacement.door(8, 1, 0, class_2350.field_11035, class_2750.field_12588, false));
            placements.add(BlockPlacement.door(8, 2, 0, class_2350.field_11035, class_2750.field_12588, true));
            placements.add(BlockPlacement.door(9, 1, 0, class_2350.field_11035, class_2750.field_12586, false));
            placements.add(BlockPlacement.door(9, 2, 0, class_2350.field_11035, class_2750.field_12586, true));

            // Four primary column lines, two blocks in from each corner, for y 1 to 5.
            for (int y = 1; y <= 5; y++) {
                placements.add(BlockPlacement.solid(2, y, 2, log, false, false, class_2750.field_12588,
                        class_2350.field_11043, false, EnumSet.noneOf(class_2350.class), true));
                placements.add(BlockPlacement.solid(WIDTH - 3, y, 2, log, false, false, class_2750.field_12588,
                        class_2350.field_11043, false, EnumSet.noneOf(class_2350.class), true));
                placements.add(BlockPlacement.solid(2, y, DEPTH - 3, log, false, false, class_2750.field_12588,
                        class_2350.field_11043, false, EnumSet.noneOf(class_2350.class), true));
                placements.add(BlockPlacement.solid(WIDTH - 3, y, DEPTH - 3, log, false, false, class_2750.field_12588,
                        class_2350.field_11043, false, EnumSet.noneOf(class_2350.class), true));
            }

            // Upper floor at y 6 over the inner 17 x 13 area minus a 4 x 5 opening (x 4 to 7, z 5
            // to 9), so 221 - 20 = 201 entries.
            for (int x = 1; x < WIDTH - 1; x++) {
                for (int z = 1; z < DEPTH - 1; z++) {
                    if (x >= 4 && x <= 7 && z >= 5 && z <= 9) {
                        continue;
                    }
                    placements.add(BlockPlacement.solid(x, 6, z, birch, false, false, class_2750.field_12588,
                            class_2350.field_11043, false, EnumSet.noneOf(class_2350.class), true));
                }
            }

            // Upper walls for y 7 and 8, one block in from the outer walls, with one pane row at y
            // 7; the parity here includes y.
            for (int y = 7; y <= 8; y++) {
                for (int x = 1; x < WIDTH - 1; x++) {
                    for (int z = 1; z < DEPTH - 1; z++) {
                        if (x == 1 || x == WIDTH - 2 || z == 1 || z == DEPTH - 2) {
                            boolean frontWindow = (z == 1 || z == DEPTH - 2) && y == 7 && x >= 5 && x <= 13;
                            if (frontWindow) {
                                placements.add(BlockPlacement.glassPane(x, y, z, glassPane,
                                        EnumSet.of(class_2350.field_11034, class_2350.field_11039)));
                            } else {
                                class_2680 wallState = (x + z + y) % 2 == 0 ? oak : birch;
                                placements.add(BlockPlacement.solid(x, y, z, wallState, false, false,
                                        class_2750.field_12588, class_2350.field_11043, false,
                                        EnumSet.noneOf(class_2350.class), true));
                            }
                        }
                    }
                }
            }

            // Full roof at y 9, the top of the 10-high box.
            for (int x = 0; x < WIDTH; x++) {
                for (int z = 0; z < DEPTH; z++) {
                    placements.add(BlockPlacement.solid(x, 9, z, log, false, false, class_2750.field_12588,
                            class_2350.field_11043, false, EnumSet.noneOf(class_2350.class), true));
                }
            }

            // Lanterns, furniture, stairs and the chest are non-primary, so they keep their own
            // states and take nothing from the inventory.
            placements.add(BlockPlacement.solid(6, 3, 0, lantern, false, false, class_2750.field_12588,
                class_2350.field_11043, false, EnumSet.noneOf(class_2350.class), false));
            placements.add(BlockPlacement.solid(11, 3, 0, lantern, false, false, class_2750.field_12588,
                class_2350.field_11043, false, EnumSet.noneOf(class_2350.class), false));

            placements.add(BlockPlacement.solid(6, 1, 4, slab, false, false, class_2750.field_12588,
                class_2350.field_11043, false, EnumSet.noneOf(class_2350.class), false));
            placements.add(BlockPlacement.solid(7, 1, 4, slab, false, false, class_2750.field_12588,
                class_2350.field_11043, false, EnumSet.noneOf(class_2350.class), false));
            placements.add(BlockPlacement.solid(6, 1, 3, stairs.method_11657(class_2741.field_12481, class_2350.field_11035),
                false, false, class_2750.field_12588, class_2350.field_11043, false,
                EnumSet.noneOf(class_2350.class), false));
            placements.add(BlockPlacement.solid(7, 1, 3, stairs.method_11657(class_2741.field_12481, class_2350.field_11035),
                false, false, class_2750.field_12588, class_2350.field_11043, false,
                EnumSet.noneOf(class_2350.class), false));
            placements.add(BlockPlacement.solid(8, 1, 3, stairs.method_11657(class_2741.field_12481, class_2350.field_11035),
                false, false, class_2750.field_12588, class_2350.field_11043, false,
                EnumSet.noneOf(class_2350.class), false));

            placements.add(BlockPlacement.solid(6, 2, 4, lantern, false, false, class_2750.field_12588,
                class_2350.field_11043, false, EnumSet.noneOf(class_2350.class), false));

            placements.add(BlockPlacement.solid(12, 1, 13, crafting, false, false, class_2750.field_12588,
                class_2350.field_11043, false, EnumSet.noneOf(class_2350.class), false));
            placements.add(BlockPlacement.solid(13, 1, 13, furnace, false, false, class_2750.field_12588,
                class_2350.field_11043, false, EnumSet.noneOf(class_2350.class), false));
            placements.add(BlockPlacement.solid(14, 1, 13, chest, false, false, class_2750.field_12588,
                class_2350.field_11043, false, EnumSet.noneOf(class_2350.class), false));

            // Bed halves use the bed factory, so tickLargeBuild places them with placeBed; the
            // last argument marks the head half.
            placements.add(BlockPlacement.bed(4, 7, 9, class_2350.field_11035, false));
            placements.add(BlockPlacement.bed(4, 7, 10, class_2350.field_11035, true));
            placements.add(BlockPlacement.solid(6, 7, 9, chest.method_11657(class_2741.field_12481, class_2350.field_11039),
                false, false, class_2750.field_12588, class_2350.field_11043, false,
                EnumSet.noneOf(class_2350.class), false));
            placements.add(BlockPlacement.solid(8, 7, 6, lantern, false, false, class_2750.field_12588,
                class_2350.field_11043, false, EnumSet.noneOf(class_2350.class), false));

            // Stairs along x = 3 rise one per step from (3, 1, 7) to (3, 5, 3).
            placements.add(BlockPlacement.solid(3, 1, 7, stairs.method_11657(class_2741.field_12481, class_2350.field_11043),
                false, false, class_2750.field_12588, class_2350.field_11043, false,
                EnumSet.noneOf(class_2350.class), false));
            placements.add(BlockPlacement.solid(3, 2, 6, stairs.method_11657(class_2741.field_12481, class_2350.field_11043),
                false, false, class_2750.field_12588, class_2350.field_11043, false,
                EnumSet.noneOf(class_2350.class), false));
            placements.add(BlockPlacement.solid(3, 3, 5, stairs.method_11657(class_2741.field_12481, class_2350.field_11043),
                false, false, class_2750.field_12588, class_2350.field_11043, false,
                EnumSet.noneOf(class_2350.class), false));
            placements.add(BlockPlacement.solid(3, 4, 4, stairs.method_11657(class_2741.field_12481, class_2350.field_11043),
                false, false, class_2750.field_12588, class_2350.field_11043, false,
                EnumSet.noneOf(class_2350.class), false));
            placements.add(BlockPlacement.solid(3, 5, 3, stairs.method_11657(class_2741.field_12481, class_2350.field_11043),
                false, false, class_2750.field_12588, class_2350.field_11043, false,
                EnumSet.noneOf(class_2350.class), false));

            // Counting happens after every entry has been added, so adding a primary entry
            // anywhere above changes the amount startLargeHouseBuild demands.
            primaryBlockCount = 0;
            for (BlockPlacement placement : placements) {
                if (placement.primaryBlock) {
                    primaryBlockCount++;
                }
            }
        }

        private int getPrimaryBlockCount() {
            return primaryBlockCount;
        }

        /**
         * Replaces the primary entries in this plan's own list and returns the same object, so it
         * must run before placement starts.
         */
        private LargeBuildPlan withPrimaryBlock(class_2680 state) {
            for (int i = 0; i < placements.size(); i++) {
                BlockPlacement placement = placements.get(i);
                if (placement.primaryBlock) {
                    placements.set(i, placement.withState(state));
                }
            }
            return this;
        }

        /**
         * Large-plan entry, like the modern one plus isBed and primaryBlock. Its fields are final,
         * and withState makes a changed copy.
         */
        private static class BlockPlacement {
            private final int offsetX;
            private final int offsetY;
            private final int offsetZ;
            private final class_2680 state;
            private final boolean isDoor;
            private final boolean upper;
            private final class_2750 hinge;
            private final class_2350 facing;
            private final boolean isGlassPane;
            private final EnumSet<class_2350> paneDirections;
            private final boolean isBed;
            private final boolean primaryBlock;

            private BlockPlacement(int offsetX, int offsetY, int offsetZ, class_2680 state, boolean isDoor, boolean upper,
                                   class_2750 hinge, class_2350 facing, boolean isGlassPane,
                                   EnumSet<class_2350> paneDirections, boolean isBed, boolean primaryBlock) {
                this.offsetX = offsetX;
                this.offsetY = offsetY;
                this.offsetZ = offsetZ;
                this.state = state;
                this.isDoor = isDoor;
                this.upper = upper;
                this.hinge = hinge;
                this.facing = facing;
                this.isGlassPane = isGlassPane;
                this.paneDirections = paneDirections;
                this.isBed = isBed;
                this.primaryBlock = primaryBlock;
            }

            private BlockPlacement withState(class_2680 state) {
                return new BlockPlacement(offsetX, offsetY, offsetZ, state, isDoor, upper, hinge, facing, isGlassPane,
                        paneDirections, isBed, primaryBlock);
            }

            /**
             * Passes every flag through except isBed, which is always false here.
             */
            private static BlockPlacement solid(int x, int y, int z, class_2680 state, boolean isDoor, boolean upper,
                                                class_2750 hinge, class_2350 facing, boolean isGlassPane,
                                                EnumSet<class_2350> paneDirections, boolean primaryBlock) {
                return new BlockPlacement(x, y, z, state, isDoor, upper, hinge, facing, isGlassPane, paneDirections, false,
                        primaryBlock);
            }

            private static BlockPlacement door(int x, int y, int z, class_2350 facing, class_2750 hinge, boolean upper) {
                return new BlockPlacement(x, y, z, class_2246.field_10403.method_9564(), true, upper, hinge, facing,
                        false, EnumSet.noneOf(class_2350.class), false, false);
            }

            private static BlockPlacement glassPane(int x, int y, int z, class_2680 state, EnumSet<class_2350> directions) {
                return new BlockPlacement(x, y, z, state, false, false, class_2750.field_12588, class_2350.field_11043,
                        true, directions, false, false);
            }

            /**
             * Bed entries carry the head flag in upper and are never primary.
             */
            private static BlockPlacement bed(int x, int y, int z, class_2350 facing, boolean head) {
                return new BlockPlacement(x, y, z, class_2246.field_10120.method_9564(), false, head,
                        class_2750.field_12588, facing, false, EnumSet.noneOf(class_2350.class), true, false);
            }
        }
    }

    /**
     * Runs after super on each call. It restores full health, handles target choice for guard and
     * attack, runs the helper for the current command, then always runs auto-defend and
     * auto-sleep. The command is read once at the start, so a helper that switches it affects only
     * later ticks.
     */
    @Override
    public void method_5958(class_3218 world) {
        super.method_5958(world);
        // Any lost health is added back in the same call, so health is at method_6063 after every
        // call.
        if (this.method_6032() < this.method_6063()) {
            this.method_6025(this.method_6063() - this.method_6032());
        }
        String cmd = getCurrentCommand();
        if (CMD_GUARD.equals(cmd) || CMD_ATTACK.equals(cmd)) {
            // The current target is kept while it is alive; only a null or dead target triggers a
            // new search.
            if (this.method_5968() == null || !this.method_5968().method_5805()) {
                class_1309 hostile = findNearestHostile();
                if (hostile != null) {
                    this.method_5980(hostile);
                }
            }
        }
        // Clears the target before the go home helper runs further down.
        if (CMD_GO_HOME.equals(cmd)) {
            this.method_5980(null);
        }

        // While building, the companion is held still with no target. Both helpers run on every
        // tick, so a modern build and a large build can progress together.
        if (CMD_BUILD.equals(cmd)) {
            this.method_5942().method_6340();
            this.method_5980(null);
            tickModernBuild(world, getOwnerPlayer());
            tickLargeBuild(world, getOwnerPlayer());
        }
        if (CMD_FETCH_FOOD.equals(cmd)) {
            tickFetchFood(world);
        }
        if (CMD_FETCH_ORES.equals(cmd)) {
            tickFetchOres(world);
        }
        if (CMD_FETCH_WOOD.equals(cmd)) {
            tickFetchWood(world);
        }
        if (CMD_BAKE_FOOD.equals(cmd)) {
            tickBakeFood(world);
        }
        // Stay repeats the stop and the target clear on each tick, so apart from the auto-defend
        // and auto-sleep calls at the end nothing moves the companion.
        if (CMD_STAY.equals(cmd)) {
            this.method_5942().method_6340();
            this.method_5980(null);
        }
        if (CMD_GO_HOME.equals(cmd)) {
            tickGoHome(world);
        }
        if (CMD_SCOUT.equals(cmd)) {
            tickScout(world);
        }
        // Follow compares method_5858 to the owner with 256 and 9. Above 256 it calls method_5859
        // with the owner's coordinates, between 9 and 256 it calls method_6335 toward the owner,
        // and at 9 or less it calls method_6340.
        if (CMD_FOLLOW.equals(cmd)) {
            this.method_5980(null);
            class_1657 owner = this.getOwnerPlayer();
            if (owner != null) {
                double dist = this.method_5858(owner);
                if (dist > 256.0) {
                    this.method_5859(owner.method_23317(), owner.method_23318(), owner.method_23321());
                } else if (dist > 9.0) {
                    this.method_5942().method_6335(owner, 1.0D);
                } else {
                    this.method_5942().method_6340();
                }
            }
        }
        // These run under every command, so auto-defend can switch any task, a build included, to
        // attack.
        tickAutoDefend(world);
        tickAutoSleep(world);
    }

    /**
     * Saves owner, command, both fetch days and the home bed. Task progress such as plans, chest
     * positions and carried stacks is not saved.
     */
    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        if (this.ownerUUID != null) {
            nbt.method_10582("CompanionOwner", this.ownerUUID.toString());
        }
        nbt.method_10582("CompanionCommand", getCurrentCommand());
        nbt.method_10544("CompanionFoodDay", this.lastFoodFetchDay);
        nbt.method_10544("CompanionOreDay", this.lastOreFetchDay);
        if (this.homeBedPos != null) {
            nbt.method_10569("CompanionHomeX", this.homeBedPos.method_10263());
            nbt.method_10569("CompanionHomeY", this.homeBedPos.method_10264());
            nbt.method_10569("CompanionHomeZ", this.homeBedPos.method_10260());
        }
    }

    /**
     * Restores the saved values, registers the companion for its owner when the owner string
     * parses, and re-equips gear. A missing food or ore day falls back to -1 or -2, the same as
     * for a new entity.
     */
    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        nbt.method_10558("CompanionOwner").ifPresent(s -> {
            try {
                this.ownerUUID = UUID.fromString(s);
                this.field_6011.method_12778(OWNER_UUID_STRING, s);
                registerCompanion(this.ownerUUID, this);
            } catch (IllegalArgumentException ignored) {}
        });
        nbt.method_10558("CompanionCommand").ifPresent(s -> {
            // An empty saved command keeps the default follow.
            if (!s.isEmpty()) {
                setCurrentCommand(s);
            }
        });
        this.lastFoodFetchDay = nbt.method_10537("CompanionFoodDay").orElse(-1L);
        this.lastOreFetchDay = nbt.method_10537("CompanionOreDay").orElse(-2L);
        // Home is restored only when the X key exists, and a missing Y or Z defaults to 0.
        if (nbt.method_10550("CompanionHomeX").isPresent()) {
            int hx = nbt.method_10550("CompanionHomeX").orElse(0);
            int hy = nbt.method_10550("CompanionHomeY").orElse(0);
            int hz = nbt.method_10550("CompanionHomeZ").orElse(0);
            this.homeBedPos = new class_2338(hx, hy, hz);
        }
        this.equipCompanionGear();
        this.method_5803(true);
    }

    /**
     * Removes one registration for this entity using the cached field, before handing off to the
     * parent.
     */
    @Override
    public void method_5650(class_1297.class_5529 reason) {
        if (this.ownerUUID != null) {
            unregisterCompanion(this.ownerUUID, this);
        }
        super.method_5650(reason);
    }

    public static void registerCompanion(UUID ownerUUID, ChatCommandCompanionEggEntity companion) {
        ACTIVE_COMPANIONS.computeIfAbsent(ownerUUID, k -> new ArrayList<>()).add(companion);
    }

    public static void unregisterCompanion(UUID ownerUUID, ChatCommandCompanionEggEntity companion) {
        List<ChatCommandCompanionEggEntity> list = ACTIVE_COMPANIONS.get(ownerUUID);
        if (list != null) {
            list.remove(companion);
            if (list.isEmpty()) {
                ACTIVE_COMPANIONS.remove(ownerUUID);
            }
        }
    }

    /**
     * Returns the live list for that owner, so later registrations show up in it, or an immutable
     * empty list when the owner has none.
     */
    public static List<ChatCommandCompanionEggEntity> getCompanionsForOwner(UUID ownerUUID) {
        return ACTIVE_COMPANIONS.getOrDefault(ownerUUID, Collections.emptyList());
    }

    /**
     * Walks to the recorded bed and switches to stay once method_5649 to it is below 3.0. If the
     * block there no longer carries the class_3481.field_16443 tag, the home is forgotten and the
     * companion stays.
     */
    private void tickGoHome(class_3218 world) {
        if (this.homeBedPos == null) {
            setCurrentCommand(CMD_STAY);
            return;
        }
        if (!world.method_8320(this.homeBedPos).method_26164(class_3481.field_16443)) {
            this.homeBedPos = null;
            setCurrentCommand(CMD_STAY);
            return;
        }
        moveToTarget(this.homeBedPos);
        if (this.method_5649(this.homeBedPos.method_10263() + 0.5, this.homeBedPos.method_10264() + 0.5, this.homeBedPos.method_10260() + 0.5) < 3.0) {
            this.method_5942().method_6340();
            setCurrentCommand(CMD_STAY);
        }
    }

    /**
     * Watches the owner's method_6117 value. On each change it reads method_6065, and if that
     * entity is alive, is not this companion and does not pass owner.method_5722, it switches to
     * attack and targets it. When method_5858 to the owner is above 144, it also calls method_5859
     * with the owner's position.
     */
    private void tickAutoDefend(class_3218 world) {
        class_1657 owner = this.getOwnerPlayer();
        if (owner == null) {
            return;
        }
        // The stored value is updated before the attacker checks, so a change that is ignored is
        // not acted on later.
        if (owner.method_6117() != this.lastOwnerAttackTime) {
            this.lastOwnerAttackTime = owner.method_6117();
            class_1309 attacker = owner.method_6065();
            if (attacker != null && attacker.method_5805() && attacker != this) {
                if (owner.method_5722(attacker)) {
                    return;
                }
                setCurrentCommand(CMD_ATTACK);
                this.method_5980(attacker);
                if (this.method_5858(owner) > 144.0D) {
                    this.method_5859(owner.method_23317(), owner.method_23318(), owner.method_23321());
                }
            }
        }
    }

    /**
     * While the companion passes method_6113, the position from method_18398 becomes home.
     * Otherwise, every 41 ticks, if the owner is a class_3222 that passes method_6113, it finds
     * the first tagged block near the owner, calls method_5859 toward it when method_5649 is above
     * 9, calls method_18403 on it and records it as home.
     */
    private void tickAutoSleep(class_3218 world) {
        if (this.method_6113()) {
            Optional<class_2338> sleeping = this.method_18398();
            if (sleeping.isPresent()) {
                this.homeBedPos = sleeping.get();
            }
            return;
        }
        if (this.sleepCheckCooldown > 0) {
            this.sleepCheckCooldown--;
            return;
        }
        this.sleepCheckCooldown = 40;
        class_1657 owner = this.getOwnerPlayer();
        if (!(owner instanceof class_3222)) {
            return;
        }
        if (!owner.method_6113()) {
            return;
        }
        class_2338 bedPos = findNearestBed(world, owner.method_24515());
        if (bedPos == null) {
            return;
        }
        if (this.method_5649(bedPos.method_10263() + 0.5, bedPos.method_10264() + 0.5, bedPos.method_10260() + 0.5) > 9.0) {
            this.method_5859(bedPos.method_10263() + 0.5, bedPos.method_10264(), bedPos.method_10260() + 0.5);
        }
        this.method_18403(bedPos);
        this.homeBedPos = bedPos;
    }

    /**
     * Same square search as findNearestChestPos, around the given origin, for blocks carrying the
     * class_3481.field_16443 tag.
     */
    private class_2338 findNearestBed(class_3218 world, class_2338 origin) {
        int radius = 12;
        class_2338.class_2339 mutable = new class_2338.class_2339();
        for (int r = 0; r <= radius; r++) {
            for (int x = -r; x <= r; x++) {
                for (int z = -r; z <= r; z++) {
                    for (int y = -2; y <= 2; y++) {
                        mutable.method_10103(origin.method_10263() + x, origin.method_10264() + y, origin.method_10260() + z);
                        class_2680 state = world.method_8320(mutable);
                        if (state.method_26164(class_3481.field_16443)) {
                            return mutable.method_10062();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Walks toward the target while method_5649 to its centre is above 3.0. Once within range it
     * counts 80 ticks, then reports to the owner and switches back to follow.
     */
    private void tickScout(class_3218 world) {
        if (this.scoutTargetPos == null) {
            setCurrentCommand(CMD_STAY);
            return;
        }
        if (this.method_5649(this.scoutTargetPos.method_10263() + 0.5, this.scoutTargetPos.method_10264() + 0.5, this.scoutTargetPos.method_10260() + 0.5) > 3.0) {
            moveToTarget(this.scoutTargetPos);
            return;
        }
        // The hold count is not reset when the companion moves out of range, so it resumes from
        // where it stopped.
        this.scoutHoldTicks++;
        if (this.scoutHoldTicks < 80) {
            return;
        }
        class_1657 owner = this.getOwnerPlayer();
        if (owner instanceof class_3222 player) {
            class_2338 pos = this.method_24515();
            // The coordinates reported are the companion's own block position, not the target's.
            String info = String.format("Scouted ahead: (%d, %d, %d). All clear.", pos.method_10263(), pos.method_10264(), pos.method_10260());
            sendResponse(player, info);
        }
        setCurrentCommand(CMD_FOLLOW);
        this.scoutTargetPos = null;
        this.scoutHoldTicks = 0;
    }
}
