/*
 * Holds a fixed, branching conversation for a single speaker as a graph of nodes keyed by string
 * id, built once in a static initializer and then only read. Each node either lists choices, each
 * naming the id of another node, or names a single following node in nextNode; a node with neither
 * ends its branch. Callers begin from getStartNode and move on by passing a choice's target or a
 * node's nextNode to getNode. The map is filled in full before it is wrapped read-only and before
 * the start node is looked up, so both lookups see every node. The class does not check that
 * target ids exist.
 */
package net.mcreator.themangonewadventmod.dialogue;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Static-only holder for the dialogue graph; nothing here holds per-conversation state, so callers
 * that walk the graph must track their current node themselves.
 */
public final class DialogueData {
	/**
	 * A selectable branch: a label paired with the id of the node it leads to. The id is a plain
	 * map key, resolved only when it is passed to getNode.
	 */
	public record Choice(String text, String nextNode) {
	}

	/**
	 * One page of dialogue. In every node built below, speaker is "NPC", portrait is a .png file
	 * name that this class never opens, and choices and nextNode are never both used: a node with
	 * choices has a null nextNode, and a node with an empty choices list either names the next id
	 * or ends the branch with null.
	 */
	public record Node(String id, String speaker, String text, String portrait, List<Choice> choices, String nextNode) {
	}

	/**
	 * All nodes by id, in the order they were added; assigned exactly once, at the end of the
	 * static block, as a read-only view.
	 */
	private static final Map<String, Node> NODES;
	/**
	 * The entry node, looked up once from NODES under the id "start" so getStartNode needs no map
	 * lookup.
	 */
	private static final Node START;

	static {
		// LinkedHashMap keeps insertion order, so iterating NODES yields nodes in the order of the
		// add calls below. Adding a second node with an id already present replaces the first node
		// but keeps the first position, because put on an existing key in a LinkedHashMap does not
		// reorder it.
		Map<String, Node> nodes = new LinkedHashMap<>();
		// Entry page: no choices, so the conversation continues through nextNode. Trace:
		// getStartNode returns this node, its nextNode "start__page_2" goes to getNode, and that
		// returns the first node that branches.
		add(nodes, new Node("start", "NPC", "Sorry to keep you waiting, traveler. Is there anything special you'd like to ask me?",
				"portrait_test_npc_happiness.png", List.of(), "start__page_2"));
		// First branch point, with three choices and a null nextNode. Choosing the mining entry
		// passes "mining_intro" to getNode, which leads through "mining_intro__page_2" to
		// "mining_choice"; the other two entries open the dimensions and survival branches.
		add(nodes, new Node("start__page_2", "NPC", "I'll explain everything I know. Everything I know, mind you.", "portrait_test_npc_happiness.png",
				List.of(new Choice("ASK ABOUT DIMENSIONS", "dimensions_intro"), new Choice("ASK ABOUT MINING", "mining_intro"),
						new Choice("ASK FOR SURVIVAL ADVICE", "survival_intro")),
				null));

		// Dimensions branch: two plain pages chained by nextNode before the hub
		// "dimensions_choice". Ids ending in "__page_N" are ordinary keys; this class gives the
		// suffix no meaning, so the chain holds only because each nextNode spells the next id
		// exactly.
		add(nodes, new Node("dimensions_intro", "NPC", "There are worlds you know well, and others that still feel unfamiliar.", "portrait_test_npc_think.png", List.of(),
				"dimensions_intro__page_2"));
		add(nodes, new Node("dimensions_intro__page_2", "NPC", "Aren't you curious what might be waiting for you?", "portrait_test_npc_think.png", List.of(), "dimensions_choice"));
		// One of two hubs here with four choices; the other is "survival_choice", and every other
		// node with choices offers three. The order of the List.of arguments is the order of the
		// choices list.
		add(nodes, new Node("dimensions_choice", "NPC", "So, which world would you like to hear about?", "portrait_test_npc_happiness.png",
				List.of(new Choice("THE OVERWORLD", "overworld_intro"), new Choice("THE NETHER", "nether_intro"), new Choice("THE END", "end_intro"),
						new Choice("THE MANGO REALM", "mango_realm_intro")),
				null));

		// Overworld branch: three pages linked by nextNode, with the third page branching three
		// ways.
		add(nodes, new Node("overworld_intro", "NPC", "The Overworld is your home—and the world you'll return to most often.", "portrait_test_npc_worry.png", List.of(),
				"overworld_intro__page_2"));
		add(nodes, new Node("overworld_intro__page_2", "NPC", "It has peaceful plains, forests, villages waiting for travelers, and plenty of dungeons eager to test your courage.",
				"portrait_test_npc_worry.png", List.of(), "overworld_intro__page_3"));
		add(nodes, new Node("overworld_intro__page_3", "NPC", "You may even find enemies that won't go down easily.", "portrait_test_npc_worry.png", List.of(
				new Choice("WHAT DANGERS?", "overworld_dangers"), new Choice("ASK ABOUT THE INVASION", "overworld_invasion"), new Choice("HOW SHOULD I PREPARE?", "overworld_prepare")), null));
		// Each sub-branch under a hub is its own short chain; this one runs from
		// "overworld_dangers" to page 3 and stops there.
		add(nodes, new Node("overworld_dangers", "NPC", "Different biomes, different dungeons... and sometimes a puzzle before you can even get inside.", "portrait_test_npc_pointing.png", List.of(),
				"overworld_dangers__page_2"));
		add(nodes, new Node("overworld_dangers__page_2", "NPC", "Better stretch your brain before you stretch your legs!", "portrait_test_npc_pointing.png", List.of(), "overworld_dangers__page_3"));
		// Leaf node: an empty choices list and a null nextNode. Nothing in the data leads from
		// here back to a hub, so a caller that gets null from nextNode has to decide itself what
		// happens next.
		add(nodes, new Node("overworld_dangers__page_3", "NPC", "You never know where something may leap out, so carry food, proper gear, and stay alert. There is more danger out there than you think.", "portrait_test_npc_pointing.png", List.of(), null));
		// Longer chain that mixes page suffixes and numbered segments: overworld_invasion, its
		// page 2, overworld_invasion_2, its page 2, then overworld_invasion_3, which is a leaf.
		// That makes five nodes. The portrait changes between segments but stays the same within
		// each segment's pages.
		add(nodes, new Node("overworld_invasion", "NPC", "A castle no one remembers building has appeared in the savanna.", "portrait_test_npc_happiness.png", List.of(), "overworld_invasion__page_2"));
		add(nodes, new Node("overworld_invasion__page_2", "NPC", "I suppose a king must live there... or someone who really wants to be one.", "portrait_test_npc_happiness.png", List.of(), "overworld_invasion_2"));
		add(nodes, new Node("overworld_invasion_2", "NPC", "I wouldn't recommend facing an invasion head-on. But you've already made up your mind, haven't you?", "portrait_test_npc_worry.png", List.of(), "overworld_invasion_2__page_2"));
		add(nodes, new Node("overworld_invasion_2__page_2", "NPC", "Maybe you really can find a way to resist their rule.", "portrait_test_npc_worry.png", List.of(), "overworld_invasion_3"));
		add(nodes, new Node("overworld_invasion_3", "NPC", "Good luck, friend. Make them regret underestimating an adventurer with enough blocks.", "portrait_test_npc_happiness.png", List.of(), null));
		// Three-page advice chain ending in a leaf at page 3.
		add(nodes, new Node("overworld_prepare", "NPC", "Bring spare food, a bow or crossbow—perhaps even something a little more modern.", "portrait_test_npc_pointing.png", List.of(), "overworld_prepare__page_2"));
		add(nodes, new Node("overworld_prepare__page_2", "NPC", "Ha ha... Explore villages, ruins, caves, and unfamiliar structures.", "portrait_test_npc_pointing.png", List.of(), "overworld_prepare__page_3"));
		add(nodes, new Node("overworld_prepare__page_3", "NPC", "All kinds of rewards are waiting. You'll find a way. You always do.", "portrait_test_npc_pointing.png", List.of(), null));

		// Nether branch, built like the Overworld one: three linked pages, then a three-way split
		// on page 3.
		add(nodes, new Node("nether_intro", "NPC", "Beyond the portal stretches a land washed in red light.", "portrait_test_npc_worry.png", List.of(), "nether_intro__page_2"));
		add(nodes, new Node("nether_intro__page_2", "NPC", "Suffering souls cry through the hot air, and overwhelming structures make every traveler feel very small.", "portrait_test_npc_worry.png", List.of(), "nether_intro__page_3"));
		add(nodes, new Node("nether_intro__page_3", "NPC", "The Nether never learned how to give a gentle welcome.", "portrait_test_npc_worry.png", List.of(
				new Choice("WHAT WAITS THERE?", "nether_land"), new Choice("WHAT SHOULD I SEEK?", "nether_seek"), new Choice("SURVIVAL ADVICE", "nether_advice")), null));
		add(nodes, new Node("nether_land", "NPC", "Burning valleys, colossal fortresses, and ground where souls seem to breathe beneath your feet.", "portrait_test_npc_normal_2.png", List.of(), "nether_land__page_2"));
		add(nodes, new Node("nether_land__page_2", "NPC", "It is dangerous, but at least it doesn't pretend otherwise.", "portrait_test_npc_normal_2.png", List.of(), "nether_land__page_3"));
		add(nodes, new Node("nether_land__page_3", "NPC", "Even something friendly can threaten your life a moment later.", "portrait_test_npc_normal_2.png", List.of(), null));
		// Seek chain: three pages of "nether_seek", then two of "nether_seek_2", five nodes in all
		// before the leaf.
		add(nodes, new Node("nether_seek", "NPC", "You may find something extraordinary there, buried deep in the red earth or guarded inside an overwhelming structure.", "portrait_test_npc_think.png", List.of(), "nether_seek__page_2"));
		add(nodes, new Node("nether_seek__page_2", "NPC", "Keep your eyes open. Who knows?", "portrait_test_npc_think.png", List.of(), "nether_seek__page_3"));
		add(nodes, new Node("nether_seek__page_3", "NPC", "You might discover something magnificent... and terribly dangerous.", "portrait_test_npc_think.png", List.of(), "nether_seek_2"));
		add(nodes, new Node("nether_seek_2", "NPC", "Or wake something that was better left asleep...", "portrait_test_npc_happiness.png", List.of(), "nether_seek_2__page_2"));
		add(nodes, new Node("nether_seek_2__page_2", "NPC", "Oh, I'm only thinking aloud. Don't worry too much about it, friend.", "portrait_test_npc_happiness.png", List.of(), null));
		// Advice chain crosses three segments, nether_advice, nether_advice_2 and nether_advice_3,
		// with two pages each, so six nodes in all; only the last page of the third segment ends
		// the branch.
		add(nodes, new Node("nether_advice", "NPC", "Bring fire resistance, gold, plenty of blocks, and an escape route.", "portrait_test_npc_pointing.png", List.of(), "nether_advice__page_2"));
		add(nodes, new Node("nether_advice__page_2", "NPC", "Mark your portal before wandering too far. The rest is your choice.", "portrait_test_npc_pointing.png", List.of(), "nether_advice_2"));
		add(nodes, new Node("nether_advice_2", "NPC", "And don't personally test whether lava understands forgiveness.", "portrait_test_npc_worry.png", List.of(), "nether_advice_2__page_2"));
		add(nodes, new Node("nether_advice_2__page_2", "NPC", "A hay bale—or anything else that can soften a fall—may save you. Beds and water buckets won't help much down there.", "portrait_test_npc_worry.png", List.of(), "nether_advice_3"));
		// The backslash escapes make the stored text contain literal double-quote characters
		// around the word.
		add(nodes, new Node("nether_advice_3", "NPC", "When you're building a bridge, listen for a \"cat\" crying nearby.", "portrait_test_npc_think.png", List.of(), "nether_advice_3__page_2"));
		add(nodes, new Node("nether_advice_3__page_2", "NPC", "Carrying plenty of gold may keep you alive... But remember, more is not always better.", "portrait_test_npc_think.png", List.of(), null));

		// End branch: one intro page, then a page that branches three ways. That is fewer plain
		// pages than the Overworld and Nether intros have.
		add(nodes, new Node("end_intro", "NPC", "The End? Prepare completely before facing the great dragon and the power consuming that empty sky.", "portrait_test_npc_worry.png", List.of(), "end_intro__page_2"));
		add(nodes, new Node("end_intro__page_2", "NPC", "Treat it lightly, and the void may swallow you before the battle even begins.", "portrait_test_npc_worry.png", List.of(
				new Choice("ASK ABOUT THE RULER", "end_ruler"), new Choice("ASK ABOUT THE VOID", "end_void"), new Choice("ASK ABOUT SPECIAL GEAR", "end_equipment")), null));
		// Ruler chain: three pages, then two pages of "end_ruler_2", then "end_ruler_3" as a
		// one-page leaf, six nodes in all.
		add(nodes, new Node("end_ruler", "NPC", "Everyone knows the great dragon circling the island, but her strength has been diminished.", "portrait_test_npc_pointing.png", List.of(), "end_ruler__page_2"));
		add(nodes, new Node("end_ruler__page_2", "NPC", "The ruler is the one who did that.", "portrait_test_npc_pointing.png", List.of(), "end_ruler__page_3"));
		add(nodes, new Node("end_ruler__page_3", "NPC", "Defeat the dragon, explore the dimension, and gather what you need to reach the one behind it all.", "portrait_test_npc_pointing.png", List.of(), "end_ruler_2"));
		add(nodes, new Node("end_ruler_2", "NPC", "Some pieces may wait in the sky, some in an arena, and some inside an abandoned research facility.", "portrait_test_npc_think.png", List.of(), "end_ruler_2__page_2"));
		add(nodes, new Node("end_ruler_2__page_2", "NPC", "No one knows what will happen to the End when the ruler appears.", "portrait_test_npc_think.png", List.of(), "end_ruler_3"));
		add(nodes, new Node("end_ruler_3", "NPC", "Drive the ruler and their forces away. Free the End, hero.", "portrait_test_npc_happiness.png", List.of(), null));
		add(nodes, new Node("end_void", "NPC", "The void doesn't chase you. It simply waits beneath every platform for one careless step.", "portrait_test_npc_worry.png", List.of(), "end_void__page_2"));
		add(nodes, new Node("end_void__page_2", "NPC", "Bring blocks, pearls, and anything else that can pull you back from it.", "portrait_test_npc_worry.png", List.of(), "end_void__page_3"));
		add(nodes, new Node("end_void__page_3", "NPC", "Falling confidently is still falling. It would be a shame for our friendship to end like that, wouldn't it?", "portrait_test_npc_worry.png", List.of(), null));
		// Equipment chain runs end_equipment pages 1 to 3, then end_equipment_2 as a single node,
		// then end_equipment_3 and its page 2, which ends the branch.
		add(nodes, new Node("end_equipment", "NPC", "You may be able to craft powerful equipment from resources found there—along with equipment that may be dangerous even to its owner.", "portrait_test_npc_think.png", List.of(), "end_equipment__page_2"));
		add(nodes, new Node("end_equipment__page_2", "NPC", "Read the description before using anything unfamiliar.", "portrait_test_npc_think.png", List.of(), "end_equipment__page_3"));
		add(nodes, new Node("end_equipment__page_3", "NPC", "You may even find words you cannot understand.", "portrait_test_npc_think.png", List.of(), "end_equipment_2"));
		add(nodes, new Node("end_equipment_2", "NPC", "I'm sure the means to decipher them exists somewhere in that world. Good luck out there.", "portrait_test_npc_pointing.png", List.of(), "end_equipment_3"));
		add(nodes, new Node("end_equipment_3", "NPC", "By the way... can you hold your breath? Who knows? Perhaps the place after that requires it.", "portrait_test_npc_happiness.png", List.of(), "end_equipment_3__page_2"));
		add(nodes, new Node("end_equipment_3__page_2", "NPC", "I've heard it has plenty of cheese... or maybe I'm mistaken.", "portrait_test_npc_happiness.png", List.of(), null));

		// Realm branch: the three-way split sits on "mango_realm_intro_2", a numbered segment, not
		// on a "__page_N" node. A choice list can sit on any node, whatever its id looks like.
		add(nodes, new Node("mango_realm_intro", "NPC", "That beautiful dimension is the invaders' home.", "portrait_test_npc_worry.png", List.of(), "mango_realm_intro__page_2"));
		add(nodes, new Node("mango_realm_intro__page_2", "NPC", "More waits there than you can imagine, including beings powerful enough to move between dimensions. Beautiful scenery does not mean safety.", "portrait_test_npc_worry.png", List.of(), "mango_realm_intro_2"));
		add(nodes, new Node("mango_realm_intro_2", "NPC", "There may even be a colossal sanctuary floating high in the sky.", "portrait_test_npc_think.png",
				List.of(new Choice("ASK ABOUT THE INVADERS", "mango_realm_invaders"), new Choice("ASK ABOUT THE BEAUTIFUL LAND", "mango_realm_beauty"), new Choice("ASK ABOUT THE FINAL JOURNEY", "mango_realm_final")),
				null));
		// Three sub-branches of the realm hub; the beauty chain is the shortest, at two nodes.
		add(nodes, new Node("mango_realm_invaders", "NPC", "They are not simple raiders. They were once intelligent beings from the Overworld.", "portrait_test_npc_pointing.png", List.of(), "mango_realm_invaders__page_2"));
		add(nodes, new Node("mango_realm_invaders__page_2", "NPC", "For reasons no one understands, they left it... and then suddenly returned.", "portrait_test_npc_pointing.png", List.of(), "mango_realm_invaders__page_3"));
		add(nodes, new Node("mango_realm_invaders__page_3", "NPC", "No one knows what they are planning or what their final goal is. But you'll find the answer. I know you will.", "portrait_test_npc_pointing.png", List.of(), null));
		add(nodes, new Node("mango_realm_beauty", "NPC", "Don't lower your guard just because the colors are bright and the landscape looks peaceful.", "portrait_test_npc_normal_2.png", List.of(), "mango_realm_beauty__page_2"));
		add(nodes, new Node("mango_realm_beauty__page_2", "NPC", "What you see is never everything...", "portrait_test_npc_normal_2.png", List.of(), null));
		// Final chain: two pages, then two pages of "mango_realm_final_2", and the last of those
		// is the leaf.
		add(nodes, new Node("mango_realm_final", "NPC", "Reaching that place means your journey is nearing its final chapter.", "portrait_test_npc_happiness.png", List.of(), "mango_realm_final__page_2"));
		add(nodes, new Node("mango_realm_final__page_2", "NPC", "Bring peace back to the world, friend. Does it sound strange that I keep calling you that?", "portrait_test_npc_happiness.png", List.of(), "mango_realm_final_2"));
		add(nodes, new Node("mango_realm_final_2", "NPC", "Just kidding! I call everyone my friend. It makes me feel good.", "portrait_test_npc_happiness.png", List.of(), "mango_realm_final_2__page_2"));
		add(nodes, new Node("mango_realm_final_2__page_2", "NPC", "Ha ha ha... Good luck, friend. You're my very best friend.", "portrait_test_npc_happiness.png", List.of(), null));

		// Mining branch: two pages lead to "mining_choice", which splits into three ore topics.
		add(nodes, new Node("mining_intro", "NPC", "Mining... there is hardly a finer art.", "portrait_test_npc_happiness.png", List.of(), "mining_intro__page_2"));
		add(nodes, new Node("mining_intro__page_2", "NPC", "Some people say spending all day underground is boring, but caves have a habit of showing you more than you ever imagined.", "portrait_test_npc_happiness.png", List.of(), "mining_choice"));
		add(nodes, new Node("mining_choice", "NPC", "So, what would you like to know?", "portrait_test_npc_think.png", List.of(
				new Choice("FAMILIAR ORES", "vanilla_ores_intro"), new Choice("STRANGE NEW ORES", "new_ores_intro"), new Choice("MANGO ORE", "mango_ore_intro")), null));

		// Ore topics can nest a second level of choices. Trace: start__page_2 picks mining_intro,
		// then mining_choice picks vanilla_ores_intro, and that chain's page 3 splits again into
		// three leaf chains.
		add(nodes, new Node("vanilla_ores_intro", "NPC", "Familiar ores still matter. New materials don't make iron, coal, redstone, gold, or diamond worthless.", "portrait_test_npc_normal.png", List.of(), "vanilla_ores_intro__page_2"));
		add(nodes, new Node("vanilla_ores_intro__page_2", "NPC", "They simply give you one more reason to carry another pickaxe.", "portrait_test_npc_normal.png", List.of(), "vanilla_ores_intro__page_3"));
		add(nodes, new Node("vanilla_ores_intro__page_3", "NPC", "Some unfamiliar materials may even strengthen the familiar ones. And the ore you ignored before may suddenly become useful.", "portrait_test_npc_normal.png", List.of(
				new Choice("EARLY RESOURCES", "vanilla_early"), new Choice("DEEP TREASURES", "vanilla_deep"), new Choice("NETHER MINING", "vanilla_nether")), null));
		// Each of the three vanilla sub-chains is exactly three pages ending in a leaf.
		add(nodes, new Node("vanilla_early", "NPC", "Coal makes torches and lights dark places. Iron gives you reliable tools.", "portrait_test_npc_pointing.png", List.of(), "vanilla_early__page_2"));
		add(nodes, new Node("vanilla_early__page_2", "NPC", "Copper is useful for building, decoration, and all kinds of experiments—perhaps even creating life.", "portrait_test_npc_pointing.png", List.of(), "vanilla_early__page_3"));
		add(nodes, new Node("vanilla_early__page_3", "NPC", "Mine a little more than you think you'll need. At least you won't be wrong in the direction of \"not enough.\"", "portrait_test_npc_pointing.png", List.of(), null));
		add(nodes, new Node("vanilla_deep", "NPC", "Redstone glows with a bright crimson light, and diamonds reward patience deep underground.", "portrait_test_npc_worry.png", List.of(), "vanilla_deep__page_2"));
		add(nodes, new Node("vanilla_deep__page_2", "NPC", "Check around a valuable vein before mining it.", "portrait_test_npc_worry.png", List.of(), "vanilla_deep__page_3"));
		add(nodes, new Node("vanilla_deep__page_3", "NPC", "Bubbling sounds and orange light beneath the ore are probably not applause.", "portrait_test_npc_worry.png", List.of(), null));
		add(nodes, new Node("vanilla_nether", "NPC", "Gold helps with trade and travel, while rare materials deep in the Nether can strengthen your equipment for future battles.", "portrait_test_npc_happiness.png", List.of(), "vanilla_nether__page_2"));
		add(nodes, new Node("vanilla_nether__page_2", "NPC", "Explosive mining is effective—and a wonderful lesson in how far debris can fly.", "portrait_test_npc_happiness.png", List.of(), "vanilla_nether__page_3"));
		add(nodes, new Node("vanilla_nether__page_3", "NPC", "Don't overuse it, though. A collapsing tunnel is especially inconvenient when you're still inside it.", "portrait_test_npc_happiness.png", List.of(), null));

		// New-ore topic branches on its second page; each of its three targets below ends in a
		// leaf without further choices.
		add(nodes, new Node("new_ores_intro", "NPC", "Many unfamiliar ores lie underground, but I won't ruin the fun by naming every one.", "portrait_test_npc_think.png", List.of(), "new_ores_intro__page_2"));
		add(nodes, new Node("new_ores_intro__page_2", "NPC", "Some are practical, some incredibly rare, and some seem to treat geology as a polite suggestion.", "portrait_test_npc_think.png", List.of(
				new Choice("WHERE CAN I FIND THEM?", "new_ores_locations"), new Choice("WHAT ARE THEY FOR?", "new_ores_uses"), new Choice("TELL ME EVERYTHING", "new_ores_mystery")), null));
		add(nodes, new Node("new_ores_locations", "NPC", "New things are waiting everywhere you can reach. Each ore prefers a different terrain and depth.", "portrait_test_npc_pointing.png", List.of(), "new_ores_locations__page_2"));
		add(nodes, new Node("new_ores_locations__page_2", "NPC", "When the surrounding stone changes color, slow down and look carefully.", "portrait_test_npc_pointing.png", List.of(), "new_ores_locations__page_3"));
		add(nodes, new Node("new_ores_locations__page_3", "NPC", "Curiosity is a careful miner's greatest weapon.", "portrait_test_npc_pointing.png", List.of(), null));
		add(nodes, new Node("new_ores_uses", "NPC", "They may lead to new tools, armor, weapons, utility equipment, and recipes that support very different ways of fighting.", "portrait_test_npc_normal.png", List.of(), "new_ores_uses__page_2"));
		add(nodes, new Node("new_ores_uses__page_2", "NPC", "Don't judge a material by the first recipe you find.", "portrait_test_npc_normal.png", List.of(), "new_ores_uses__page_3"));
		add(nodes, new Node("new_ores_uses__page_3", "NPC", "Its most useful purpose may appear later, so keep a little somewhere. You'll need it eventually.", "portrait_test_npc_normal.png", List.of(), null));
		// The mystery chain has two nodes; the text's refusal to list ores carries no logic, and
		// it ends like any other leaf.
		add(nodes, new Node("new_ores_mystery", "NPC", "Tell you everything? No. Then mining would become shopping with several extra steps.", "portrait_test_npc_happiness.png", List.of(), "new_ores_mystery__page_2"));
		add(nodes, new Node("new_ores_mystery__page_2", "NPC", "Find them, test them, and decide what deserves a place in your inventory. Discovery is half the reward.", "portrait_test_npc_happiness.png", List.of(), null));

		// Mango ore topic: two pages, with the three-way split on page 2.
		add(nodes, new Node("mango_ore_intro", "NPC", "Mango ore is a legacy left by the invaders. A fruit and a mineral at the same time—strange, isn't it?", "portrait_test_npc_happiness.png", List.of(), "mango_ore_intro__page_2"));
		add(nodes, new Node("mango_ore_intro__page_2", "NPC", "It sounds ridiculous, but ridiculous things can still be very powerful.", "portrait_test_npc_happiness.png", List.of(
				new Choice("WHERE DID IT COME FROM?", "mango_ore_origin"), new Choice("HOW CAN IT HELP ME?", "mango_ore_help"), new Choice("USE THEIR OWN LEGACY?", "mango_ore_irony")), null));
		// Origin and irony sub-chains have two nodes each and the help sub-chain has three; all
		// three end in null.
		add(nodes, new Node("mango_ore_origin", "NPC", "It appears as if the world tried to grow fruit inside stone and changed its mind halfway through.", "portrait_test_npc_think.png", List.of(), "mango_ore_origin__page_2"));
		add(nodes, new Node("mango_ore_origin__page_2", "NPC", "Deeper places may hold richer traces. Bring a pickaxe, but keep your lunch and your ore in separate pockets.", "portrait_test_npc_think.png", List.of(), null));
		add(nodes, new Node("mango_ore_help", "NPC", "It can aid your journey through equipment, crafting, and strange items that are more fun to discover for yourself.", "portrait_test_npc_pointing.png", List.of(), "mango_ore_help__page_2"));
		add(nodes, new Node("mango_ore_help__page_2", "NPC", "Don't use everything the moment you find it. Save a little.", "portrait_test_npc_pointing.png", List.of(), "mango_ore_help__page_3"));
		add(nodes, new Node("mango_ore_help__page_3", "NPC", "Your future self may be more demanding than you expect.", "portrait_test_npc_pointing.png", List.of(), null));
		add(nodes, new Node("mango_ore_irony", "NPC", "Defeating the invaders with the legacy they left behind... Pretty funny, isn't it?", "portrait_test_npc_happiness.png", List.of(), "mango_ore_irony__page_2"));
		add(nodes, new Node("mango_ore_irony__page_2", "NPC", "Still, it will be a meaningful attempt. Turn what they abandoned into the reason their rule ends.", "portrait_test_npc_happiness.png", List.of(), null));

		// Survival branch: two pages lead to "survival_choice", the second four-choice hub.
		add(nodes, new Node("survival_intro", "NPC", "Ah, survival! You chop down a tree, build a home, forget where you built it, and call the whole thing an adventure.", "portrait_test_npc_happiness.png", List.of(), "survival_intro__page_2"));
		add(nodes, new Node("survival_intro__page_2", "NPC", "Even as the world grows stranger, the basic rules still matter.", "portrait_test_npc_happiness.png", List.of(), "survival_choice"));
		// The four targets reach as far as the third level of choices from the start:
		// start__page_2, then survival_choice, then for example first_night_intro, which branches
		// again.
		add(nodes, new Node("survival_choice", "NPC", "Which part of staying alive keeps becoming complicated?", "portrait_test_npc_normal.png", List.of(
				new Choice("THE FIRST NIGHT", "first_night_intro"), new Choice("CAVES AND EXPLORATION", "caves_intro"), new Choice("CRAFTING AND MACHINES", "crafting_intro"), new Choice("TRAVEL AND HOME", "travel_intro")), null));

		// Branches right away: this node carries its own choices and has no "__page_N" pages in
		// front of it, unlike the other topic intros under this hub.
		add(nodes, new Node("first_night_intro", "NPC", "The first night is simple. Light, shelter, food, and—if luck is feeling generous—a bed.", "portrait_test_npc_pointing.png", List.of(
				new Choice("BUILD A SHELTER", "first_night_shelter"), new Choice("FOOD AND SLEEP", "first_night_food"), new Choice("DANGERS IN THE DARK", "first_night_dangers")), null));
		add(nodes, new Node("first_night_shelter", "NPC", "A dirt house isn't beautiful, but beauty has never stopped an arrow.", "portrait_test_npc_happiness.png", List.of(), "first_night_shelter__page_2"));
		add(nodes, new Node("first_night_shelter__page_2", "NPC", "Place torches, block the entrance, and improve it after sunrise.", "portrait_test_npc_happiness.png", List.of(), "first_night_shelter__page_3"));
		add(nodes, new Node("first_night_shelter__page_3", "NPC", "Surviving first is a perfectly respectable building technique. Someone may disagree, of course. Ha ha.", "portrait_test_npc_happiness.png", List.of(), null));
		// Food chain: two pages, then two pages of "first_night_food_2", with the last as the
		// leaf.
		add(nodes, new Node("first_night_food", "NPC", "Keep food within reach, and set your spawn point before traveling too far.", "portrait_test_npc_normal.png", List.of(), "first_night_food__page_2"));
		add(nodes, new Node("first_night_food__page_2", "NPC", "A bed is a promise that, even if you die, you'll return somewhere familiar.", "portrait_test_npc_normal.png", List.of(), "first_night_food_2"));
		add(nodes, new Node("first_night_food_2", "NPC", "What's a spawn point? Y-you'll understand soon enough.", "portrait_test_npc_think.png", List.of(), "first_night_food_2__page_2"));
		add(nodes, new Node("first_night_food_2__page_2", "NPC", "Some people may dislike it, but for others it is an important tool for survival.", "portrait_test_npc_think.png", List.of(), null));
		// Three-page chain; page 3 ends the branch.
		add(nodes, new Node("first_night_dangers", "NPC", "Darkness invites things that are hungry, rattling, hissing, or far too quiet.", "portrait_test_npc_worry.png", List.of(), "first_night_dangers__page_2"));
		add(nodes, new Node("first_night_dangers__page_2", "NPC", "Listen outside before opening the door—especially when a sound that was there a moment ago suddenly stops.", "portrait_test_npc_worry.png", List.of(), "first_night_dangers__page_3"));
		add(nodes, new Node("first_night_dangers__page_3", "NPC", "Some things hide themselves and approach slowly. Be ready, friend.", "portrait_test_npc_worry.png", List.of(), null));

		// Caves topic: the split sits on page 2, with three targets.
		add(nodes, new Node("caves_intro", "NPC", "Caves hold ores, lava, and enough branching paths to defeat memory itself.", "portrait_test_npc_think.png", List.of(), "caves_intro__page_2"));
		add(nodes, new Node("caves_intro__page_2", "NPC", "If you don't trust yours, I recommend bringing a \"glowing friend.\"", "portrait_test_npc_think.png", List.of(
				new Choice("LIGHT AND MARKERS", "caves_light"), new Choice("LAVA AND FALLING", "caves_lava"), new Choice("FINDING THE WAY HOME", "caves_home")), null));
		// Light and lava chains are two pages each; the home chain below runs to three.
		add(nodes, new Node("caves_light", "NPC", "Place torches consistently along one side as you go deeper. On the way out, keep them on the opposite side and follow them back.", "portrait_test_npc_pointing.png", List.of(), "caves_light__page_2"));
		add(nodes, new Node("caves_light__page_2", "NPC", "It isn't magic, but after the third wrong turn it will feel like it.", "portrait_test_npc_pointing.png", List.of(), null));
		add(nodes, new Node("caves_lava", "NPC", "Bring a water bucket, blocks, and patience. When you find valuable ore, don't rush forward.", "portrait_test_npc_worry.png", List.of(), "caves_lava__page_2"));
		add(nodes, new Node("caves_lava__page_2", "NPC", "Mine around it first. Gravity and lava never speak, yet they cooperate remarkably well.", "portrait_test_npc_worry.png", List.of(), null));
		add(nodes, new Node("caves_home", "NPC", "Write down your coordinates, leave clear markers, and make at least one route less adventurous than the others.", "portrait_test_npc_normal_2.png", List.of(), "caves_home__page_2"));
		add(nodes, new Node("caves_home__page_2", "NPC", "A full inventory means nothing if the exit becomes a philosophical question.", "portrait_test_npc_normal_2.png", List.of(), "caves_home__page_3"));
		add(nodes, new Node("caves_home__page_3", "NPC", "Unless you happen to own something that can move you home in an instant...", "portrait_test_npc_normal_2.png", List.of(), null));

		// Crafting topic: two pages, with a three-way split on page 2.
		add(nodes, new Node("crafting_intro", "NPC", "A crafting table lets your creativity take shape.", "portrait_test_npc_think.png", List.of(), "crafting_intro__page_2"));
		add(nodes, new Node("crafting_intro__page_2", "NPC", "Enchanting strengthens it, and redstone makes it move when no one is touching it.", "portrait_test_npc_think.png", List.of(
				new Choice("ENCHANTING", "crafting_enchanting"), new Choice("REDSTONE", "crafting_redstone"), new Choice("STORAGE", "crafting_storage")), null));
		// Enchanting runs three pages, then two pages of "crafting_enchanting_2", five nodes
		// before the leaf.
		add(nodes, new Node("crafting_enchanting", "NPC", "Enchant reliable gear instead of waiting forever for perfect gear.", "portrait_test_npc_normal.png", List.of(), "crafting_enchanting__page_2"));
		add(nodes, new Node("crafting_enchanting__page_2", "NPC", "Protection, durability, and useful tools can help as much as flashy damage.", "portrait_test_npc_normal.png", List.of(), "crafting_enchanting__page_3"));
		add(nodes, new Node("crafting_enchanting__page_3", "NPC", "And shelves full of books make you look clever. Very helpful when bluffing.", "portrait_test_npc_normal.png", List.of(), "crafting_enchanting_2"));
		add(nodes, new Node("crafting_enchanting_2", "NPC", "How about changing the color for a little variety...?", "portrait_test_npc_happiness.png", List.of(), "crafting_enchanting_2__page_2"));
		add(nodes, new Node("crafting_enchanting_2__page_2", "NPC", "What am I talking about? Just let that one pass. It isn't important~", "portrait_test_npc_happiness.png", List.of(), null));
		// Redstone and storage are three-page chains ending in leaves.
		add(nodes, new Node("crafting_redstone", "NPC", "Start with doors, lights, farms, and simple timers.", "portrait_test_npc_happiness.png", List.of(), "crafting_redstone__page_2"));
		add(nodes, new Node("crafting_redstone__page_2", "NPC", "If you don't label a complicated machine, every lever eventually becomes \"probably this one.\"", "portrait_test_npc_happiness.png", List.of(), "crafting_redstone__page_3"));
		add(nodes, new Node("crafting_redstone__page_3", "NPC", "Machines follow instructions very well. The unpredictable part is usually the builder.", "portrait_test_npc_happiness.png", List.of(), null));
		add(nodes, new Node("crafting_storage", "NPC", "Sort food, blocks, ores, equipment, and rare items before the chests become an archaeological site.", "portrait_test_npc_pointing.png", List.of(), "crafting_storage__page_2"));
		add(nodes, new Node("crafting_storage__page_2", "NPC", "Leave empty space for new discoveries. The world always knows when your inventory is full.", "portrait_test_npc_pointing.png", List.of(), "crafting_storage__page_3"));
		add(nodes, new Node("crafting_storage__page_3", "NPC", "And someone may break into your home and empty the chests.", "portrait_test_npc_pointing.png", List.of(), null));

		// Travel topic: two pages, with a three-way split on page 2.
		add(nodes, new Node("travel_intro", "NPC", "Long journeys often fail for very small reasons.", "portrait_test_npc_worry.png", List.of(), "travel_intro__page_2"));
		add(nodes, new Node("travel_intro__page_2", "NPC", "No food, no blocks, forgotten coordinates, or a portal built with far too much confidence.", "portrait_test_npc_worry.png", List.of(
				new Choice("OVERWORLD TRAVEL", "travel_overworld"), new Choice("PORTAL TRAVEL", "travel_portals"), new Choice("RESPAWN PLANS", "travel_respawn")), null));
		add(nodes, new Node("travel_overworld", "NPC", "Follow landmarks, rivers, roads, and coordinates. Bring a boat and a spare bed when exploring far from home.", "portrait_test_npc_normal_2.png", List.of(), "travel_overworld__page_2"));
		add(nodes, new Node("travel_overworld__page_2", "NPC", "Mountains make excellent landmarks until every direction contains another mountain.", "portrait_test_npc_normal_2.png", List.of(), null));
		// Portal chain is the only one here with a "__page_4" node, four linked pages before the
		// leaf.
		add(nodes, new Node("travel_portals", "NPC", "Write down the coordinates on both sides of every portal, and build a safe platform before admiring the view.", "portrait_test_npc_pointing.png", List.of(), "travel_portals__page_2"));
		add(nodes, new Node("travel_portals__page_2", "NPC", "Traveling between dimensions is impressive.", "portrait_test_npc_pointing.png", List.of(), "travel_portals__page_3"));
		add(nodes, new Node("travel_portals__page_3", "NPC", "Returning to the correct home is even more impressive.", "portrait_test_npc_pointing.png", List.of(), "travel_portals__page_4"));
		add(nodes, new Node("travel_portals__page_4", "NPC", "If you accidentally end up above a black-and-white ceiling, think about how you'll escape before doing anything else.", "portrait_test_npc_pointing.png", List.of(), null));
		// Last node added, so it is the last entry when NODES is iterated.
		add(nodes, new Node("travel_respawn", "NPC", "Set your spawn point and keep spare equipment at home. Don't carry every rare item into a dungeon you've never seen before.", "portrait_test_npc_happiness.png", List.of(), "travel_respawn__page_2"));
		add(nodes, new Node("travel_respawn__page_2", "NPC", "Courage is valuable, but a backup equipment chest is much cheaper.", "portrait_test_npc_happiness.png", List.of(), null));

		// Wraps the filled map in a read-only view, so put or remove through NODES throws
		// UnsupportedOperationException. The local map is not kept anywhere else, so nothing can
		// change the entries after this point.
		NODES = Collections.unmodifiableMap(nodes);
		// Must follow the assignment of NODES: a blank final cannot be read before it is assigned,
		// and the lookup needs every node in place. It yields null only if no node has the id
		// "start"; one is added above.
		START = NODES.get("start");
	}

	/**
	 * Private constructor so no instances are made; all access goes through the static methods.
	 */
	private DialogueData() {
	}

	/**
	 * Keys each node by its own id(), so map key and record id always match. A node with a
	 * duplicate id silently overwrites the earlier one, as described at the map's creation.
	 */
	private static void add(Map<String, Node> nodes, Node node) {
		nodes.put(node.id(), node);
	}

	/**
	 * Plain map lookup with no fallback: an id that was never added, including a misspelt target,
	 * returns null, and so does a null id, which the map accepts as a key. Callers pass either a
	 * Choice.nextNode or a Node.nextNode here, and a null nextNode marks the end of a branch.
	 */
	public static Node getNode(String nodeId) {
		return NODES.get(nodeId);
	}

	/**
	 * Returns the cached "start" node, the same instance on every call, without touching the map.
	 */
	public static Node getStartNode() {
		return START;
	}
}
